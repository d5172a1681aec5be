/*
 * Supplies ReportUpdateInteractor objects, each built over a ReportDataSource and a UserRepository
 * taken from their providers when get() runs.
 */
package app.reportlist.data;

import javax.inject.Provider;

import app.repository.ReportDataSource;
import app.repository.UserRepository;
import t4.ReportUpdateInteractor;

/**
 * Builds a new ReportUpdateInteractor on every get().
 */
public final class RepositoryFactory implements Provider<ReportUpdateInteractor> {
    private final Provider<ReportDataSource> reportDataSourceProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public RepositoryFactory(Provider<ReportDataSource> reportDataSourceProvider, Provider<UserRepository> userRepositoryProvider) {
        this.reportDataSourceProvider = reportDataSourceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public ReportUpdateInteractor get() {
        return newInstance(reportDataSourceProvider, userRepositoryProvider);
    }

    public static RepositoryFactory create(Provider<ReportDataSource> reportDataSourceProvider, Provider<UserRepository> userRepositoryProvider) {
        return new RepositoryFactory(reportDataSourceProvider, userRepositoryProvider);
    }

    /**
     * Takes the providers rather than their values and resolves them here, left to right: the data
     * source first, then the user repository; nothing is kept between calls.
     */
    public static ReportUpdateInteractor newInstance(Provider<ReportDataSource> reportDataSourceProvider, Provider<UserRepository> userRepositoryProvider) {
        return new ReportUpdateInteractor(reportDataSourceProvider.get(), userRepositoryProvider.get());
    }
}
