/*
 * Loads a report's current details and the current user together, turns each pair into a
 * ReportDraft through ReportDataSource, and emits every draft wrapped in an UpdateResponse. The
 * request's Report is only read here and is not changed.
 */
package t4;

import com.synotia.service.data.model.Report;
import com.synotia.service.data.model.ReportDraft;

import app.repository.ReportDataSource;
import app.repository.UserRepository;
import base.BaseTask;
import io.reactivex.Observable;

/**
 * Fetches a report's current details and, with the current user, its draft for the report screen.
 */
public class ReportUpdateInteractor extends BaseTask<ReportUpdateInteractor.UpdateRequest, ReportUpdateInteractor.UpdateResponse> {

    private final ReportDataSource reportDataSource;
    private final UserRepository userRepository;

    public ReportUpdateInteractor(ReportDataSource reportDataSource, UserRepository userRepository) {
        this.reportDataSource = reportDataSource;
        this.userRepository = userRepository;
    }

    @Override
    protected Observable<UpdateResponse> buildObservable(UpdateRequest request) {
        // Observable.zip pairs the first details emission with the first current user, the second
        // with the second, and so on. It stops once either source completes. The zipper returns an
        // Observable of drafts rather than a draft, which is why flatMap(draft -> draft) follows
        // to flatten it. Each draft that comes out is wrapped in an UpdateResponse.
        return Observable.zip(reportDataSource.observeReportDetails(request.report), userRepository.getCurrentUser(),
                        (details, user) -> reportDataSource.observeReportDraftFromDetails(request.report, details, user))
                .flatMap(draft -> draft)
                .map(UpdateResponse::new);
    }

    public static class UpdateRequest implements BaseTask.Params {
        final Report report;

        public UpdateRequest(Report report) {
            this.report = report;
        }
    }

    public static class UpdateResponse {
        public final ReportDraft report;

        UpdateResponse(ReportDraft report) {
            this.report = report;
        }
    }
}
