/*
 * Dagger-style provider for OverviewLoader. Each get call resolves the ReportDataSource provider
 * and passes the result to the package-private constructor of a new loader.
 */
package com.synotia.service.feature.dashboard;

import javax.inject.Provider;

import app.repository.ReportDataSource;

public final class OverviewLoaderFactory implements Provider<OverviewLoader> {
    private final Provider<ReportDataSource> repositoryProvider;

    public OverviewLoaderFactory(Provider<ReportDataSource> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static OverviewLoaderFactory create(Provider<ReportDataSource> repositoryProvider) {
        return new OverviewLoaderFactory(repositoryProvider);
    }

    public static OverviewLoader newInstance(Provider<ReportDataSource> repositoryProvider) {
        return new OverviewLoader(repositoryProvider.get());
    }

    @Override
    public OverviewLoader get() {
        return newInstance(repositoryProvider);
    }
}
