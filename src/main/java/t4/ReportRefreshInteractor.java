/*
 * Re-reads a report's details from ReportDataSource and writes each result into the Report object
 * that came in the request, so the caller's own instance changes. The task then emits a response
 * that wraps that same instance, not a copy.
 */
package t4;

import com.synotia.service.data.model.Report;

import app.repository.ReportDataSource;
import base.BaseTask;
import io.reactivex.Observable;

/**
 * Updates a report in place from its current details and emits that same report.
 */
public class ReportRefreshInteractor extends BaseTask<ReportRefreshInteractor.RefreshRequest, ReportRefreshInteractor.RefreshResponse> {

    private final ReportDataSource reportDataSource;

    public ReportRefreshInteractor(ReportDataSource reportDataSource) {
        this.reportDataSource = reportDataSource;
    }

    @Override
    protected Observable<RefreshResponse> buildObservable(RefreshRequest request) {
        return reportDataSource.observeReportDetails(request.report).map(details -> {
            // The update happens in place and again for every details emission, so anyone holding
            // this Report sees the new details before the response arrives.
            request.report.update(details);
            return new RefreshResponse(request.report);
        });
    }

    public static class RefreshRequest implements BaseTask.Params {
        final Report report;

        public RefreshRequest(Report report) {
            this.report = report;
        }
    }

    public static class RefreshResponse {
        public final Report report;

        RefreshResponse(Report report) {
            this.report = report;
        }
    }
}
