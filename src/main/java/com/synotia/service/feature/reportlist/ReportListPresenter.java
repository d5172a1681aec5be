/*
 * Drives the report list. It pages reports through ReportLoadInteractor with the filter and the
 * current query, opens a tapped report through ReportUpdateInteractor and the navigator, and on
 * the next resume refreshes that report through ReportRefreshInteractor. Loaded pages build up in
 * loadedResponse, and null there means nothing is loaded, so the next load starts at offset 0.
 * refreshingReport carries the opened report from openReport to that refresh. attachView must come
 * before the first resume.
 */
package com.synotia.service.feature.reportlist;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.synotia.service.data.model.Report;
import com.synotia.service.data.model.ReportStatus;

import observers.DisposableObserverBase;
import app.util.StringUtils;
import t4.ReportLoadInteractor;
import t4.ReportRefreshInteractor;
import t4.ReportUpdateInteractor;
import v4.ReportNavigator;

public class ReportListPresenter implements ReportListPresenterContract {

    private final ReportListFilter filter;
    private final ReportLoadInteractor reportLoader;
    private final ReportUpdateInteractor reportUpdater;
    private final ReportRefreshInteractor reportRefresher;
    private final ReportNavigator navigator;

    private ReportListView view;
    private String query;
    private ReportLoadInteractor.LoadResponse loadedResponse;
    private Report refreshingReport;

    ReportListPresenter(ReportListFilter filter,
                        ReportLoadInteractor reportLoadInteractor,
                        ReportUpdateInteractor reportUpdateInteractor,
                        ReportRefreshInteractor reportRefreshInteractor,
                        ReportNavigator navigator) {

        this.navigator = navigator;
        reportLoader = reportLoadInteractor;
        reportUpdater = reportUpdateInteractor;
        reportRefresher = reportRefreshInteractor;
        this.filter = filter;
    }

    private void loadReports() {
        ReportLoadInteractor.LoadRequest request = new ReportLoadInteractor.LoadRequest(filter);
        // The offset is the number of reports already loaded: with 20 loaded, the next request
        // starts at 20.
        request.setOffset(loadedResponse != null ? loadedResponse.page.count() : 0);
        request.setQuery(query);

        reportLoader.execute(request, new LoadReportsCallback());
    }

    @Override
    public void search(String query) {
        // An equal query, as equalsIgnoreEmpty judges it, triggers no reload. Otherwise dropping
        // the loaded page makes results start at offset 0 and replace the list instead of merging
        // into it.
        if (StringUtils.equalsIgnoreEmpty(this.query, query)) {
            return;
        }

        this.query = query;
        this.loadedResponse = null;
        loadReports();
    }

    @Override
    public void reload() {
        loadReports();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        reportLoader.dispose();
        reportUpdater.dispose();
        reportRefresher.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        // The first resume shows the loader and loads; later resumes, such as returning from an
        // opened report, refresh that report and show the list again.
        if (loadedResponse != null) {
            refreshReport();
        } else {
            view.setLoading(true);
            loadReports();
        }
    }

    @Override
    public void openReport(Report report) {
        // Remembered so the resume after returning from the report can refresh it.
        refreshingReport = report;
        view.setOpeningDialog(true);
        reportUpdater.execute(new ReportUpdateInteractor.UpdateRequest(report), new OpenReportCallback());
    }

    @Override
    public void attachView(ReportListView view) {
        this.view = view;
    }

    private void refreshReport() {
        // Needs a non-null loadedResponse. A report already being refreshed is skipped, and
        // clearing the field makes later calls only show the list again.
        if (refreshingReport != null && refreshingReport.isRefreshing() == false) {
            refreshingReport.setRefreshing(true);
            reportRefresher.execute(new ReportRefreshInteractor.RefreshRequest(refreshingReport), new RefreshCallback());
            refreshingReport = null;
        }
        view.showReports(loadedResponse.page.getItems(), !loadedResponse.page.isDone());
    }

    private class LoadReportsCallback extends DisposableObserverBase<ReportLoadInteractor.LoadResponse> {
        @Override
        public void onNext(ReportLoadInteractor.LoadResponse response) {
            // The first response becomes the page; later ones, from load-more, are merged into it.
            if (loadedResponse == null) {
                loadedResponse = response;
            } else {
                loadedResponse.page.merge(response.page);
            }
        }

        @Override
        public void onError(Throwable exception) {
            // On error the loader is hidden but the list is not shown again.
            view.setLoading(false);
        }

        @Override
        public void onComplete() {
            view.setLoading(false);
            refreshReport();
        }
    }

    private class OpenReportCallback extends DisposableObserverBase<ReportUpdateInteractor.UpdateResponse> {

        @Override
        public void onNext(ReportUpdateInteractor.UpdateResponse response) {
            navigator.openReport(response.report);
        }

        @Override
        public void onError(Throwable exception) {
            // Both end paths close the opening dialog; navigation happens only in onNext.
            view.setOpeningDialog(false);
        }

        @Override
        public void onComplete() {
            view.setOpeningDialog(false);
        }
    }

    private class RefreshCallback extends DisposableObserverBase<ReportRefreshInteractor.RefreshResponse> {

        // Captured at construction, before refreshReport clears refreshingReport.
        private final Report report = refreshingReport;

        @Override
        public void onError(Throwable e) {
            report.setRefreshing(false);
            view.setLoading(false);
            // Clears the flag on failure too, so the report can be refreshed later, then shows the
            // list again.
            refreshReport();
        }

        @Override
        public void onComplete() {
            view.setLoading(false);
            refreshReport();
        }

        @Override
        public void onNext(ReportRefreshInteractor.RefreshResponse response) {
            if (response.report != null) {
                response.report.setRefreshing(false);

                // a report whose status no longer matches the filter leaves the list
                ReportStatus[] filterStatuses = filter.getStatuses();
                // Example: with filter statuses ACCEPTED and REJECTED, a report that is now
                // SUBMITTED matches neither and is removed; the change appears when onComplete
                // shows the list again.
                for (ReportStatus status : filterStatuses) {
                    if (response.report.getStatus() == status) {
                        return;
                    }
                }

                loadedResponse.page.getItems().remove(response.report);
            }
        }
    }
}
