/*
 * Supplies DraftTask instances from two injected providers. get() goes through proxyCreateTask,
 * which asks each provider for its current value on every call, so tasks are never shared between
 * calls. create is a static shorthand for the constructor.
 */
package report.draft.task;

import javax.inject.Provider;

import app.repository.ReportDataSource;

import com.synotia.service.data.model.ReportDraft;

public final class DraftTaskFactory implements Provider<DraftTask> {
    private final Provider<ReportDraft> draftProvider;

    private final Provider<ReportDataSource> reportDataSourceProvider;

    public DraftTaskFactory(Provider<ReportDraft> draftProvider, Provider<ReportDataSource> reportDataSourceProvider) {
        this.draftProvider = draftProvider;
        this.reportDataSourceProvider = reportDataSourceProvider;
    }

    public static DraftTaskFactory create(Provider<ReportDraft> draftProvider,
                                          Provider<ReportDataSource> reportDataSourceProvider) {
        return new DraftTaskFactory(draftProvider, reportDataSourceProvider);
    }

    /**
     * Resolves the draft before the data source. This is the only way here to reach DraftTask's
     * package-private constructor.
     */
    public static DraftTask proxyCreateTask(
            Provider<ReportDraft> draftProvider,
            Provider<ReportDataSource> reportDataSourceProvider) {
        return new DraftTask(
                draftProvider.get(),
                reportDataSourceProvider.get());
    }

    @Override
    public DraftTask get() {
        return DraftTaskFactory.proxyCreateTask(draftProvider, reportDataSourceProvider);
    }
}
