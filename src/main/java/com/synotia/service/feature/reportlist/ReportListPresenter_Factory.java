/*
 * Builds ReportListPresenter instances for dependency injection. Each get() takes one filter,
 * loader, updater, refresher and navigator from its providers and constructs a new presenter, so
 * this class caches no instance.
 */
package com.synotia.service.feature.reportlist;

import t4.ReportLoadInteractor;
import t4.ReportRefreshInteractor;
import t4.ReportUpdateInteractor;
import v4.ReportNavigator;
import javax.inject.Provider;

public final class ReportListPresenter_Factory implements Provider<ReportListPresenter> {
    /**
     * Providers are held instead of values, so values are fetched when get() runs, not when the
     * factory is built.
     */
    private final Provider<ReportListFilter> filterProvider;
    private final Provider<ReportLoadInteractor> loaderProvider;
    private final Provider<ReportUpdateInteractor> updaterProvider;
    private final Provider<ReportRefreshInteractor> refresherProvider;
    private final Provider<ReportNavigator> navigatorProvider;

    public ReportListPresenter_Factory(Provider<ReportListFilter> filterProvider, Provider<ReportLoadInteractor> loaderProvider, Provider<ReportUpdateInteractor> updaterProvider, Provider<ReportRefreshInteractor> refresherProvider, Provider<ReportNavigator> navigatorProvider) {
        this.filterProvider = filterProvider;
        this.loaderProvider = loaderProvider;
        this.updaterProvider = updaterProvider;
        this.refresherProvider = refresherProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public ReportListPresenter get() {
        return newInstance(filterProvider, loaderProvider, updaterProvider, refresherProvider, navigatorProvider);
    }

    /**
     * Static shortcut for the constructor that keeps the same argument order.
     */
    public static ReportListPresenter_Factory create(Provider<ReportListFilter> filterProvider, Provider<ReportLoadInteractor> loaderProvider, Provider<ReportUpdateInteractor> updaterProvider, Provider<ReportRefreshInteractor> refresherProvider, Provider<ReportNavigator> navigatorProvider) {
        return new ReportListPresenter_Factory(filterProvider, loaderProvider, updaterProvider, refresherProvider, navigatorProvider);
    }

    /**
     * Calls each provider's get once, in the presenter constructor's argument order: filter,
     * loader, updater, refresher, navigator.
     */
    public static ReportListPresenter newInstance(Provider<ReportListFilter> filterProvider, Provider<ReportLoadInteractor> loaderProvider, Provider<ReportUpdateInteractor> updaterProvider, Provider<ReportRefreshInteractor> refresherProvider, Provider<ReportNavigator> navigatorProvider) {
        return new ReportListPresenter(filterProvider.get(), loaderProvider.get(), updaterProvider.get(), refresherProvider.get(), navigatorProvider.get());
    }
}
