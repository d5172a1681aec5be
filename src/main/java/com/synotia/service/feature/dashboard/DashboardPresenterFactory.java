/*
 * Dagger-style provider for DashboardPresenter. Each get call resolves the overview loader and
 * router providers and builds a new presenter from them, passing them in the constructor's order,
 * loader first.
 */
package com.synotia.service.feature.dashboard;

import javax.inject.Provider;

import router.DashboardRouter;

public final class DashboardPresenterFactory implements Provider<DashboardPresenter> {
    private final Provider<OverviewLoader> overviewLoaderProvider;
    private final Provider<DashboardRouter> routerProvider;

    public DashboardPresenterFactory(Provider<OverviewLoader> overviewLoaderProvider, Provider<DashboardRouter> routerProvider) {
        this.overviewLoaderProvider = overviewLoaderProvider;
        this.routerProvider = routerProvider;
    }

    public static DashboardPresenterFactory create(Provider<OverviewLoader> overviewLoaderProvider, Provider<DashboardRouter> routerProvider) {
        return new DashboardPresenterFactory(overviewLoaderProvider, routerProvider);
    }

    public static DashboardPresenter newInstance(Provider<OverviewLoader> overviewLoaderProvider, Provider<DashboardRouter> routerProvider) {
        return new DashboardPresenter(overviewLoaderProvider.get(), routerProvider.get());
    }

    @Override
    public DashboardPresenter get() {
        return newInstance(overviewLoaderProvider, routerProvider);
    }
}
