/*
 * Builds InProgressDraftTask instances from an injected draft provider and an injected data source
 * provider. get() delegates to proxyCreateTask, which pulls both values at call time. Two get()
 * calls give two separate tasks, each with the draft the provider held at that moment. create is a
 * static shorthand for the constructor.
 */
package report.draft.task;

import javax.inject.Provider;

import app.repository.ReportDataSource;

import com.synotia.service.data.model.ReportDraft;

public final class InProgressDraftTaskFactory implements Provider<InProgressDraftTask> {
    private final Provider<ReportDraft> draftProvider;

    private final Provider<ReportDataSource> reportDataSourceProvider;

    public InProgressDraftTaskFactory(Provider<ReportDraft> draftProvider, Provider<ReportDataSource> reportDataSourceProvider) {
        this.draftProvider = draftProvider;
        this.reportDataSourceProvider = reportDataSourceProvider;
    }

    public static InProgressDraftTaskFactory create(Provider<ReportDraft> draftProvider,
                                                    Provider<ReportDataSource> reportDataSourceProvider) {
        return new InProgressDraftTaskFactory(draftProvider, reportDataSourceProvider);
    }

    /**
     * Asks the draft provider first, then the data source provider. It then calls the
     * package-private task constructor on the caller's behalf.
     */
    public static InProgressDraftTask proxyCreateTask(
            Provider<ReportDraft> draftProvider,
            Provider<ReportDataSource> reportDataSourceProvider) {
        return new InProgressDraftTask(
                draftProvider.get(),
                reportDataSourceProvider.get());
    }

    @Override
    public InProgressDraftTask get() {
        return InProgressDraftTaskFactory.proxyCreateTask(draftProvider, reportDataSourceProvider);
    }
}
