/*
 * Supplies ReportLoadInteractor objects, each built over the ReportDataSource its provider hands
 * out.
 */
package app.reportlist.data;

import javax.inject.Provider;

import app.repository.ReportDataSource;
import t4.ReportLoadInteractor;

/**
 * Builds a new ReportLoadInteractor on every get().
 */
public final class SettingsSourceFactory implements Provider<ReportLoadInteractor> {
    private final Provider<ReportDataSource> reportDataSourceProvider;

    public SettingsSourceFactory(Provider<ReportDataSource> reportDataSourceProvider) {
        this.reportDataSourceProvider = reportDataSourceProvider;
    }

    @Override
    public ReportLoadInteractor get() {
        return newInstance(reportDataSourceProvider);
    }

    public static SettingsSourceFactory create(Provider<ReportDataSource> reportDataSourceProvider) {
        return new SettingsSourceFactory(reportDataSourceProvider);
    }

    /**
     * Takes the provider rather than a ReportDataSource and resolves it here, so the data source
     * is fetched once for each interactor built.
     */
    public static ReportLoadInteractor newInstance(Provider<ReportDataSource> reportDataSourceProvider) {
        return new ReportLoadInteractor(reportDataSourceProvider.get());
    }
}
