/*
 * A provider that builds a new DashboardLauncher on each get, taking the Context and ViewHelper
 * from its two providers at that moment. create wraps the providers in a factory, and newInstance
 * does the construction itself, so it can also be called without a factory.
 */
package app.dashboard;

import android.content.Context;

import javax.inject.Provider;

import app.ui.ViewHelper;

public final class DashboardLauncher_Factory implements Provider<DashboardLauncher> {
    private final Provider<Context> contextProvider;
    private final Provider<ViewHelper> navigatorProvider;

    public DashboardLauncher_Factory(Provider<Context> contextProvider, Provider<ViewHelper> navigatorProvider) {
        this.contextProvider = contextProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public DashboardLauncher get() {
        // Nothing is cached, so each call returns a separate launcher.
        return newInstance(contextProvider, navigatorProvider);
    }

    public static DashboardLauncher_Factory create(
            Provider<Context> contextProvider, Provider<ViewHelper> navigatorProvider) {
        return new DashboardLauncher_Factory(contextProvider, navigatorProvider);
    }

    public static DashboardLauncher newInstance(
            Provider<Context> contextProvider, Provider<ViewHelper> navigatorProvider) {
        return new DashboardLauncher(
                contextProvider.get(),
                navigatorProvider.get());
    }
}
