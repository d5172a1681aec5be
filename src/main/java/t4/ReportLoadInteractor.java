package t4;

import com.synotia.service.data.model.Report;
import com.synotia.service.feature.reportlist.ReportListFilter;

import java.util.ArrayList;

import app.merge.Tally;
import app.merge.TallyList;
import app.repository.ListQuery;
import app.repository.ReportDataSource;
import base.BaseTask;
import io.reactivex.Observable;

/**
 * Loads the page of the filter's reports that follows the reports already held, narrowed by the
 * search query.
 */
public class ReportLoadInteractor extends BaseTask<ReportLoadInteractor.LoadRequest, ReportLoadInteractor.LoadResponse> {

    static final int PAGE_SIZE = 20;

    private final ReportDataSource reportDataSource;

    public ReportLoadInteractor(ReportDataSource reportDataSource) {
        this.reportDataSource = reportDataSource;
    }

    @Override
    protected Observable<LoadResponse> buildObservable(LoadRequest request) {
        // Pages count from 1. An offset inside a page (a report left the list) asks for the next
        // page, so held reports are not loaded twice.
        int page = (request.offset + PAGE_SIZE - 1) / PAGE_SIZE + 1;
        // The device id selects that device's reports; the search text travels as searchBy.
        ListQuery query = new ListQuery.Builder(page, PAGE_SIZE)
                .deviceId(request.filter.getDeviceId())
                .onlyActive(request.filter.isReportedByMe())
                .reportStatuses(request.filter.getStatuses())
                .searchBy(request.query)
                .build();
        // A response without a body counts as an empty last page.
        return reportDataSource.observeReports(query)
                .defaultIfEmpty(new TallyList<>(new ArrayList<>(), new Tally(0, true, 0)))
                .map(LoadResponse::new);
    }

    public static class LoadRequest implements BaseTask.Params {
        final ReportListFilter filter;
        int offset;
        String query;

        public LoadRequest(ReportListFilter filter) {
            this.filter = filter;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setQuery(String query) {
            this.query = query;
        }
    }

    public static class LoadResponse {
        public final TallyList<Report> page;

        LoadResponse(TallyList<Report> page) {
            this.page = page;
        }
    }
}
