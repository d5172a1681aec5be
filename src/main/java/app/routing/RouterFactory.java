/*
 * Supplies DashboardRouter objects, each given a Context and a ViewHelper taken from their
 * providers.
 */
package app.routing;

import android.content.Context;

import javax.inject.Provider;

import app.ui.ViewHelper;
import router.DashboardRouter;

/**
 * Builds a new DashboardRouter on every get(), resolving both providers at that moment.
 */
public final class RouterFactory implements Provider<DashboardRouter> {
    private final Provider<Context> contextProvider;
    private final Provider<ViewHelper> viewHelperProvider;

    public RouterFactory(Provider<Context> contextProvider, Provider<ViewHelper> viewHelperProvider) {
        this.contextProvider = contextProvider;
        this.viewHelperProvider = viewHelperProvider;
    }

    public static RouterFactory create(Provider<Context> contextProvider, Provider<ViewHelper> viewHelperProvider) {
        return new RouterFactory(contextProvider, viewHelperProvider);
    }

    @Override
    public DashboardRouter get() {
        // Neither resolved value is kept here, so each router holds only the context and helper
        // fetched for it, the context being asked first.
        return new DashboardRouter(contextProvider.get(), viewHelperProvider.get());
    }
}
