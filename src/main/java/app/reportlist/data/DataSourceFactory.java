/*
 * Supplies ReportRefreshInteractor objects, each built over the ReportDataSource its provider
 * hands out.
 */
package app.reportlist.data;

import javax.inject.Provider;

import app.repository.ReportDataSource;
import t4.ReportRefreshInteractor;

/**
 * Builds a new ReportRefreshInteractor on every get().
 */
public final class DataSourceFactory implements Provider<ReportRefreshInteractor> {
    private final Provider<ReportDataSource> reportDataSourceProvider;

    public DataSourceFactory(Provider<ReportDataSource> reportDataSourceProvider) {
        this.reportDataSourceProvider = reportDataSourceProvider;
    }

    @Override
    public ReportRefreshInteractor get() {
        return newInstance(reportDataSourceProvider);
    }

    public static DataSourceFactory create(Provider<ReportDataSource> reportDataSourceProvider) {
        return new DataSourceFactory(reportDataSourceProvider);
    }

    /**
     * Takes the provider rather than a ReportDataSource and resolves it here, so the data source
     * is fetched once for each interactor built.
     */
    public static ReportRefreshInteractor newInstance(Provider<ReportDataSource> reportDataSourceProvider) {
        return new ReportRefreshInteractor(reportDataSourceProvider.get());
    }
}
