/*
 * Presents the report overview on the dashboard. On each resume it shows loading and asks
 * OverviewLoader for the overview; the observer keeps the latest emitted overview and shows it
 * when the stream completes. The total and per-status counts go to the router from that stored
 * overview, and destroy cancels any running load. attachView must come before resume, since resume
 * uses view right away.
 */
package com.synotia.service.feature.dashboard;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.synotia.service.data.model.ReportStatus;

import report.dashboard.DashboardPresenter2;
import report.dashboard.DashboardView;
import io.reactivex.observers.DisposableObserver;
import router.DashboardRouter;

public class DashboardPresenter implements DashboardPresenter2 {
    //region dependencies
    private final DashboardRouter router;
    private final OverviewLoader overviewLoader;
    //endregion

    private DashboardView view;
    /**
     * Null until the first onNext; loadOverview and showStatus do nothing until then.
     */
    private OverviewLoader.OverviewData overview;


    DashboardPresenter(OverviewLoader overviewLoader, DashboardRouter router) {
        this.router = router;
        this.overviewLoader = overviewLoader;
    }

    @Override
    public void attachView(DashboardView view) {
        this.view = view;
    }

    private void showOverview() {
        view.showOverview(overview.report);
    }

    @Override
    public void loadOverview() {
        if (overview == null) return;
        // Sends the overview's total report count to the router.
        router.showTotalNumber(overview.report.getTotalNumber());
    }

    @Override
    public void showStatus(ReportStatus status) {
        if (overview == null) return;
        // Sends the count for the given status from the stored overview to the router.
        router.showStatusCount(status, overview.report.getNumber(status));
    }

    @Override
    public void refresh() {
        router.reload();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        view.setLoading(true);
        // A new observer is made for every resume, so each resume starts a fresh load.
        overviewLoader.loadOverview(new OverviewObserver());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        overviewLoader.cancel();
    }

    /**
     * onNext stores each emitted overview; onComplete clears loading and shows the latest one;
     * onError only clears loading and keeps any earlier overview.
     */
    private class OverviewObserver extends DisposableObserver<OverviewLoader.OverviewData> {

        @Override
        public void onComplete() {
            view.setLoading(false);
            showOverview();
        }

        @Override
        public void onError(Throwable e) {
            view.setLoading(false);
        }

        @Override
        public void onNext(OverviewLoader.OverviewData overview) {
            DashboardPresenter.this.overview = overview;
        }
    }
}
