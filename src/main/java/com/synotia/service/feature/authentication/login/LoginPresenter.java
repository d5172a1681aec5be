/*
 * Drives the login screen through the Authenticator. Every public entry point returns at once
 * while a refresh is running. login and resume launch the dashboard when already authorized;
 * otherwise login starts an authorization with request mode 0 and resume calls authorize without a
 * request. loginWithWebView and loginWithBrowser always start one with modes 1 and 2. Both result
 * callbacks launch the dashboard on success and show the error message on failure.
 */
package com.synotia.service.feature.authentication.login;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.auth.AuthRequest;
import app.auth.AuthRequestFactory;
import login.LoginPresenter2;
import login.LoginView;
import app.dashboard.DashboardLauncher;
import authentication.Authenticator;

public class LoginPresenter implements LoginPresenter2 {
    //region dependencies
    private final DashboardLauncher navigator;
    private final Authenticator authManager;
    //endregion

    private LoginView view;

    /**
     * attachView must be called before any failed result arrives, since both callbacks use view.
     */
    LoginPresenter(DashboardLauncher navigator, Authenticator authManager) {
        this.navigator = navigator;
        this.authManager = authManager;
    }

    @Override
    public void attachView(LoginView view) {
        this.view = view;
    }

    private void loginWith(int mode) {
        AuthRequest request = AuthRequestFactory.createAuthRequest(mode);
        authManager.authorize(request, this::onLoginResult);
    }

    private void refreshSession() {
        authManager.authorize(this::onRefreshResult);
    }

    private void onLoginResult(boolean success, Exception error) {
        if (success) {
            navigator.launchDashboard();
            return;
        }
        // A failure without an exception leaves the screen unchanged.
        if (error != null) {
            view.showError(error.getMessage());
        }
    }

    private void onRefreshResult(boolean success, Exception error) {
        if (success) {
            navigator.launchDashboard();
            return;
        }
        // Only the refresh path hides loading before reporting the error.
        view.hideLoading();
        if (error != null) {
            view.showError(error.getMessage());
        }
    }

    @Override
    public void loginWithBrowser() {
        if (authManager.isRefreshing()) return;
        loginWith(2);
    }

    @Override
    public void loginWithWebView() {
        if (authManager.isRefreshing()) return;
        loginWith(1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        if (authManager.isRefreshing()) return;

        if (authManager.isAuthorized()) {
            navigator.launchDashboard();
        } else {
            refreshSession();
        }
    }

    @Override
    public void login() {
        if (authManager.isRefreshing()) return;

        if (authManager.isAuthorized()) {
            navigator.launchDashboard();
        } else {
            loginWith(0);
        }
    }
}
