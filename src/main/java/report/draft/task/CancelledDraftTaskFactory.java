/*
 * Builds CancelledDraftTask instances from an injected draft provider and an injected data source
 * provider. get() delegates to proxyCreateTask, which reads both providers at call time. Each task
 * can therefore carry whatever draft the provider returns at that moment. create is a static
 * shorthand for the constructor.
 */
package report.draft.task;

import javax.inject.Provider;

import app.repository.ReportDataSource;

import com.synotia.service.data.model.ReportDraft;

public final class CancelledDraftTaskFactory implements Provider<CancelledDraftTask> {
    private final Provider<ReportDraft> draftProvider;

    private final Provider<ReportDataSource> reportDataSourceProvider;

    public CancelledDraftTaskFactory(Provider<ReportDraft> draftProvider, Provider<ReportDataSource> reportDataSourceProvider) {
        this.draftProvider = draftProvider;
        this.reportDataSourceProvider = reportDataSourceProvider;
    }

    public static CancelledDraftTaskFactory create(Provider<ReportDraft> draftProvider,
                                                   Provider<ReportDataSource> reportDataSourceProvider) {
        return new CancelledDraftTaskFactory(draftProvider, reportDataSourceProvider);
    }

    /**
     * Reads the draft provider first and the data source provider second. The task constructor is
     * package-private, so code outside this package cannot call it directly.
     */
    public static CancelledDraftTask proxyCreateTask(
            Provider<ReportDraft> draftProvider,
            Provider<ReportDataSource> reportDataSourceProvider) {
        return new CancelledDraftTask(
                draftProvider.get(),
                reportDataSourceProvider.get());
    }

    @Override
    public CancelledDraftTask get() {
        return CancelledDraftTaskFactory.proxyCreateTask(draftProvider, reportDataSourceProvider);
    }
}
