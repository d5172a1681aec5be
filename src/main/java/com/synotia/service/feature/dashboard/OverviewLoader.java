/*
 * Loads the reports overview as a BaseTask. loadOverview executes the task with null parameters,
 * and createObservable ignores them; it observes the repository's overview and wraps each emission
 * in an OverviewData for the caller's observer. OverviewRequest carries no data.
 */
package com.synotia.service.feature.dashboard;

import com.synotia.service.data.model.ReportsOverview;

import base.BaseTask;
import app.repository.ReportDataSource;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class OverviewLoader extends BaseTask<OverviewLoader.OverviewRequest, OverviewLoader.OverviewData> {

    //region dependencies
    private final ReportDataSource repository;
    //endregion

    OverviewLoader(ReportDataSource repository) {
        this.repository = repository;
    }

    void loadOverview(DisposableObserver<OverviewData> callback) {
        // Params are null, which works here only because createObservable never reads them.
        super.execute(null, callback);
    }

    @Override
    protected Observable<OverviewData> createObservable(OverviewRequest params) {
        return repository.observeReportsOverview().map(this::wrapOverview);
    }

    private OverviewData wrapOverview(ReportsOverview overview) throws Exception {
        return new OverviewData(overview);
    }

    class OverviewRequest implements Params {
    }

    class OverviewData {
        ReportsOverview report;

        OverviewData(ReportsOverview report) {
            this.report = report;
        }
    }

}
