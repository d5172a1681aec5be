/*
 * Sets the status that DraftStatusTask writes to IN_PROGRESS. The draft, the data source and the
 * update observable come from the base class.
 */
package report.draft.task;

import app.repository.ReportDataSource;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ReportStatus;

public class InProgressDraftTask extends DraftStatusTask {

    InProgressDraftTask(ReportDraft reportDraft, ReportDataSource dataSource) {
        super(reportDraft, dataSource);
    }

    @Override
    public ReportStatus status() {
        return ReportStatus.IN_PROGRESS;
    }

}
