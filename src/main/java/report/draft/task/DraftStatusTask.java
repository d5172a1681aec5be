/*
 * Base for tasks that change the status of one stored draft. The draft and data source are fixed
 * at construction. execute hands null arguments to BaseTask.run. createSingle asks the data source
 * to set the draft to the subclass's status() and wraps each emitted draft in a DraftStatusResult.
 */
package report.draft.task;

import io.reactivex.observers.DisposableObserver;

import app.repository.ReportDataSource;
import base.BaseTask;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ReportStatus;

import io.reactivex.Observable;

public abstract class DraftStatusTask extends BaseTask<DraftStatusTask.DraftStatusArgs, DraftStatusTask.DraftStatusResult> {
    private final ReportDataSource dataSource;
    private final ReportDraft draft;

    DraftStatusTask(ReportDraft draft, ReportDataSource dataSource) {
        this.dataSource = dataSource;
        this.draft = draft;
    }

    public void execute(DisposableObserver<DraftStatusResult> observer) {
        // createSingle never reads its argument, so passing null here needs no DraftStatusArgs
        // instance.
        super.run(null, observer);
    }

    public abstract ReportStatus status();

    @Override
    protected Observable<DraftStatusResult> createSingle(DraftStatusArgs args) {
        // status() is read each time the observable is built, so the subclass's fixed value
        // decides the new status.
        return dataSource.observeUpdateReportStatus(draft, status()).map(this::wrapDraft);
    }

    private DraftStatusResult wrapDraft(ReportDraft draft) throws Exception {
        return new DraftStatusResult(draft);
    }

    static class DraftStatusArgs implements Params {
    }

    /**
     * As a non-static inner class, each result keeps a reference to the task that created it.
     */
    public class DraftStatusResult {
        final ReportDraft draft;

        public DraftStatusResult(ReportDraft draft) {
            this.draft = draft;
        }
    }
}
