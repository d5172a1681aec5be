package report.draft.task;

import app.repository.ReportDataSource;

import com.synotia.service.data.model.ReportDraft;

/**
 * Provider of CancelledDraftTask. Every get() builds a new task and asks both providers again, so
 * no task is shared between calls.
 */
public final class CancelledDraftTaskFactory implements l8.a_2<CancelledDraftTask> {
    private final l8.a_2<ReportDraft> draftProvider;

    private final l8.a_2<ReportDataSource> reportDataSourceProvider;

    public CancelledDraftTaskFactory(l8.a_2<ReportDraft> draftProvider, l8.a_2<ReportDataSource> reportDataSourceProvider) {
        this.draftProvider = draftProvider;
        this.reportDataSourceProvider = reportDataSourceProvider;
    }

    public static CancelledDraftTaskFactory create(l8.a_2<ReportDraft> draftProvider,
                                                   l8.a_2<ReportDataSource> reportDataSourceProvider) {
        return new CancelledDraftTaskFactory(draftProvider, reportDataSourceProvider);
    }

    /**
     * Both providers are read once, here. The task keeps the values it gets and does not ask the
     * providers again.
     */
    public static CancelledDraftTask proxyCreateTask(
            l8.a_2<ReportDraft> draftProvider,
            l8.a_2<ReportDataSource> reportDataSourceProvider) {
        return new CancelledDraftTask(
                draftProvider.get(),
                reportDataSourceProvider.get());
    }

    @Override
    public CancelledDraftTask get() {
        return CancelledDraftTaskFactory.proxyCreateTask(draftProvider, reportDataSourceProvider);
    }
}
