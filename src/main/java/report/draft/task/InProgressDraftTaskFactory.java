package report.draft.task;

import app.repository.ReportDataSource;

import com.synotia.service.data.model.ReportDraft;

/**
 * Provider of InProgressDraftTask. Every get() builds a fresh task, so each task gets whatever
 * draft and data source the providers return at that moment.
 */
public final class InProgressDraftTaskFactory implements l8.a_2<InProgressDraftTask> {
    private final l8.a_2<ReportDraft> draftProvider;

    private final l8.a_2<ReportDataSource> reportDataSourceProvider;

    public InProgressDraftTaskFactory(l8.a_2<ReportDraft> draftProvider, l8.a_2<ReportDataSource> reportDataSourceProvider) {
        this.draftProvider = draftProvider;
        this.reportDataSourceProvider = reportDataSourceProvider;
    }

    public static InProgressDraftTaskFactory create(l8.a_2<ReportDraft> draftProvider,
                                                    l8.a_2<ReportDataSource> reportDataSourceProvider) {
        return new InProgressDraftTaskFactory(draftProvider, reportDataSourceProvider);
    }

    /**
     * Static, so a task can be built from two providers without creating a factory.
     */
    public static InProgressDraftTask proxyCreateTask(
            l8.a_2<ReportDraft> draftProvider,
            l8.a_2<ReportDataSource> reportDataSourceProvider) {
        return new InProgressDraftTask(
                draftProvider.get(),
                reportDataSourceProvider.get());
    }

    @Override
    public InProgressDraftTask get() {
        return InProgressDraftTaskFactory.proxyCreateTask(draftProvider, reportDataSourceProvider);
    }
}
