package report.draft.task;

import app.repository.ReportDataSource;

import com.synotia.service.data.model.ReportDraft;

/**
 * Provider of DraftTask. Every get() creates a new task and reads both providers again, so tasks
 * never share state.
 */
public final class DraftTaskFactory implements l8.a_2<DraftTask> {
    private final l8.a_2<ReportDraft> draftProvider;

    private final l8.a_2<ReportDataSource> reportDataSourceProvider;

    public DraftTaskFactory(l8.a_2<ReportDraft> draftProvider, l8.a_2<ReportDataSource> reportDataSourceProvider) {
        this.draftProvider = draftProvider;
        this.reportDataSourceProvider = reportDataSourceProvider;
    }

    public static DraftTaskFactory create(l8.a_2<ReportDraft> draftProvider,
                                          l8.a_2<ReportDataSource> reportDataSourceProvider) {
        return new DraftTaskFactory(draftProvider, reportDataSourceProvider);
    }

    /**
     * Used by get(). Each provider is read exactly once per task built.
     */
    public static DraftTask proxyCreateTask(
            l8.a_2<ReportDraft> draftProvider,
            l8.a_2<ReportDataSource> reportDataSourceProvider) {
        return new DraftTask(
                draftProvider.get(),
                reportDataSourceProvider.get());
    }

    @Override
    public DraftTask get() {
        return DraftTaskFactory.proxyCreateTask(draftProvider, reportDataSourceProvider);
    }
}
