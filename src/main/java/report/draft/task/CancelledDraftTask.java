/*
 * Sets the status that DraftStatusTask writes to CANCELLED. The draft, the data source and the
 * update call that reads status() all come from the base class.
 */
package report.draft.task;

import app.repository.ReportDataSource;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ReportStatus;

public class CancelledDraftTask extends DraftStatusTask {

    CancelledDraftTask(ReportDraft reportDraft, ReportDataSource dataSource) {
        super(reportDraft, dataSource);
    }

    @Override
    public ReportStatus status() {
        return ReportStatus.CANCELLED;
    }

}
