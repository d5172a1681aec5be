/*
 * Dagger-style provider for LoginPresenter. Each get call builds a new presenter, taking the
 * dashboard launcher and the authenticator from their providers at that moment; whether those are
 * shared instances depends on the providers.
 */
package com.synotia.service.feature.authentication.login;

import javax.inject.Provider;

import app.dashboard.DashboardLauncher;
import authentication.Authenticator;

public final class LoginPresenterFactory implements Provider<LoginPresenter> {
    private final Provider<DashboardLauncher> navigatorProvider;
    private final Provider<Authenticator> authManagerProvider;

    public LoginPresenterFactory(Provider<DashboardLauncher> navigatorProvider, Provider<Authenticator> authManagerProvider) {
        this.navigatorProvider = navigatorProvider;
        this.authManagerProvider = authManagerProvider;
    }

    public static LoginPresenterFactory create(Provider<DashboardLauncher> navigatorProvider, Provider<Authenticator> authManagerProvider) {
        return new LoginPresenterFactory(navigatorProvider, authManagerProvider);
    }

    /**
     * Resolves both providers right away and passes the results to the package-private
     * constructor.
     */
    public static LoginPresenter newInstance(Provider<DashboardLauncher> navigatorProvider, Provider<Authenticator> authManagerProvider) {
        return new LoginPresenter(navigatorProvider.get(), authManagerProvider.get());
    }

    @Override
    public LoginPresenter get() {
        return newInstance(navigatorProvider, authManagerProvider);
    }
}
