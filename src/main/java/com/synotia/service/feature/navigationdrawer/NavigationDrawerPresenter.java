/*
 * Runs the navigation drawer. On resume it loads the user and settings once through
 * UserSettingsUseCase, then either switches the app language and reopens the dashboard or shows
 * the user. Logout takes two steps: requestLogout shows a dialog, and confirmLogout clears the
 * authentication state and runs LogoutUseCase, whose completion opens authentication. Both use
 * cases are disposed on destroy. attachView must come before the first resume, since every path
 * touches the view.
 */
package com.synotia.service.feature.navigationdrawer;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.drawer.DrawerPresenter;
import app.drawer.DrawerView;
import app.navigation2.AppNavigator;
import authentication.Authenticator;
import app.error.ErrorMapper;
import locale.LocaleManager;
import observers.DisposableObserverBase;

public class NavigationDrawerPresenter implements DrawerPresenter {

    private final UserSettingsUseCase userSettingsUseCase;
    private final LogoutUseCase logoutUseCase;
    private final Authenticator tracker;
    private final AppNavigator navigator;
    private final ErrorMapper errorMapper;
    private final LocaleManager languageManager;
    private DrawerView view;
    /**
     * Cached result of the first successful load; once set, later resumes skip the fetch and only
     * check the language again.
     */
    private UserSettingsUseCase.UserSettings userSettings;

    NavigationDrawerPresenter(UserSettingsUseCase userSettingsUseCase,
                              LogoutUseCase logoutUseCase,
                              Authenticator tracker,
                              ErrorMapper errorMapper,
                              AppNavigator navigator, LocaleManager languageManager) {
        this.userSettingsUseCase = userSettingsUseCase;
        this.logoutUseCase = logoutUseCase;
        this.tracker = tracker;
        this.navigator = navigator;
        this.errorMapper = errorMapper;
        this.languageManager = languageManager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        userSettingsUseCase.dispose();
        logoutUseCase.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        if (userSettings != null)
            checkUserLanguage();
        else {
            view.hideProgress(true);
            // Fetches once: UserSubscriber stores the result in onNext and acts on it in
            // onComplete.
            userSettingsUseCase.execute(new UserSubscriber());
        }
    }

    @Override
    public void attachView(DrawerView view) {
        this.view = view;
    }

    @Override
    public void requestLogout() {
        view.showLogoutDialog();
    }

    @Override
    public void confirmLogout() {
        view.showProgress(true);
        // The authenticator is cleared before the repository logout starts, and nothing restores
        // it if LogoutSubscriber reports an error.
        tracker.clearAuthState();
        logoutUseCase.execute(new LogoutSubscriber());
    }

    @Override
    public void openScreen(int screenPosition) {
        // Position 0 opens settings and 1 opens the hotline; any other position does nothing.
        switch (screenPosition) {
            case 0:
                navigator.openSettings();
                break;
            case 1:
                navigator.openHotline();
        }
    }

    // A stored language that differs from the active one is applied and the dashboard reopened.
    private void checkUserLanguage() {
        String languageCode = userSettings.settings.getLanguageCode();
        // The comparison ignores case, so a stored "DE" against an active "de" counts as the same
        // and only shows the user. A null stored code also falls through to showing the user.
        if (languageCode != null && !languageManager.getLanguage().equalsIgnoreCase(languageCode)) {
            languageManager.setLanguage(languageCode);
            navigator.openDashboard();
        } else {
            view.showUser(userSettings.user);
        }
    }

    private class UserSubscriber extends DisposableObserverBase<UserSettingsUseCase.UserSettings> {

        @Override
        public void onError(Throwable e) {
            view.hideProgress(false);
            // A failure only logs the mapped message; userSettings stays null, so the next resume
            // tries the load again.
            Log.e("Logout", errorMapper.map(e));
        }

        @Override
        public void onComplete() {
            view.hideProgress(false);
            checkUserLanguage();
        }

        @Override
        public void onNext(UserSettingsUseCase.UserSettings userSettings) {
            NavigationDrawerPresenter.this.userSettings = userSettings;
        }
    }

    private class LogoutSubscriber extends DisposableObserverBase<LogoutUseCase.LogoutResult> {

        @Override
        public void onNext(LogoutUseCase.LogoutResult result) {
        }

        @Override
        public void onError(Throwable e) {
            // An error only drops the progress indicator, and the drawer stays where it is.
            view.showProgress(false);
        }

        @Override
        public void onComplete() {
            view.showProgress(false);
            navigator.openAuthentication();
        }

    }
}
