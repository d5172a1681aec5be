/*
 * Submits one stored draft through the data source and passes each emitted draft to an observer.
 * The draft and data source are fixed at construction. execute passes null arguments to
 * BaseTask.run. createSingle ignores its argument and maps every draft from observeSubmitReport
 * into a DraftTaskResult.
 */
package report.draft.task;

import io.reactivex.observers.DisposableObserver;

import app.repository.ReportDataSource;
import base.BaseTask;

import com.synotia.service.data.model.ReportDraft;

import io.reactivex.Observable;

public class DraftTask extends BaseTask<DraftTask.DraftTaskArgs, DraftTask.DraftTaskResult> {
    private final ReportDataSource dataSource;
    private final ReportDraft draft;

    DraftTask(ReportDraft draft, ReportDataSource dataSource) {
        this.dataSource = dataSource;
        this.draft = draft;
    }

    public void execute(DisposableObserver<DraftTaskResult> observer) {
        super.run(null, observer);
    }

    @Override
    protected Observable<DraftTaskResult> createSingle(DraftTaskArgs args) {
        return dataSource.observeSubmitReport(draft).map(this::wrapDraft);
    }

    private DraftTaskResult wrapDraft(ReportDraft draft) throws Exception {
        return new DraftTaskResult(draft);
    }

    static class DraftTaskArgs implements Params {
    }

    /**
     * Non-static, so every result holds a reference to its DraftTask as well as the emitted draft.
     */
    public class DraftTaskResult {
        final ReportDraft draft;

        public DraftTaskResult(ReportDraft draft) {
            this.draft = draft;
        }
    }
}
