/*
 * Provider for ReportNavigator in the usual generated-factory shape: create wraps the two
 * providers, get() delegates to the static newInstance, and newInstance can also be called
 * directly with providers a caller already holds.
 */
package app.api;

import android.content.Context;

import javax.inject.Provider;

import app.ui.ViewHelper;
import v4.ReportNavigator;

/**
 * Builds a new ReportNavigator on every get(), resolving both providers at that time.
 */
public final class ApiClientFactory implements Provider<ReportNavigator> {
    private final Provider<Context> contextProvider;
    private final Provider<ViewHelper> viewHelperProvider;

    public ApiClientFactory(Provider<Context> contextProvider, Provider<ViewHelper> viewHelperProvider) {
        this.contextProvider = contextProvider;
        this.viewHelperProvider = viewHelperProvider;
    }

    @Override
    public ReportNavigator get() {
        return newInstance(contextProvider, viewHelperProvider);
    }

    public static ApiClientFactory create(Provider<Context> contextProvider, Provider<ViewHelper> viewHelperProvider) {
        return new ApiClientFactory(contextProvider, viewHelperProvider);
    }

    public static ReportNavigator newInstance(Provider<Context> contextProvider, Provider<ViewHelper> viewHelperProvider) {
        // The context is resolved before the ViewHelper, and both providers are asked again on
        // every call, so unless they cache, each navigator gets fresh objects.
        return new ReportNavigator(contextProvider.get(), viewHelperProvider.get());
    }
}
