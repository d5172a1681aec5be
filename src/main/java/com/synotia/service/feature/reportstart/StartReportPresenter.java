/*
 * Creates a report draft for one user, device and tutorial, then opens it once creation completes.
 * submit sets the loading flag, shows the spinner and runs the use case with a ReportObserver.
 * That observer stores each emitted result, clears loading on error or completion, and on
 * completion passes the stored draft to the navigator. attachView must run before submit or
 * resume, since both call the view. destroy cancels the use case.
 */
package com.synotia.service.feature.reportstart;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.navigation.ReportNavigator;
import observers.DisposableObserverBase;
import report.ReportStepBindingBase;
import report.ReportStepPresenter;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.TutorialInfo;
import com.synotia.service.data.model.User;

/**
 * Presenter that creates a report draft on request and opens it once it is ready.
 */
public class StartReportPresenter implements ReportStepPresenter {

    private final StartReportUseCase useCase;
    private final ReportNavigator navigator;
    private final User user;
    private final Device device;
    private final TutorialInfo tutorial;

    /**
     * Written by onNext and read in onComplete; if several results arrive, the last one is the
     * draft that gets opened.
     */
    private StartReportUseCase.ReportDraftResult result;
    private ReportStepBindingBase view;
    /**
     * Kept outside the view so that resume can show the spinner again while a request is still
     * running.
     */
    private boolean loading = false;

    StartReportPresenter(
            User user,
            Device device,
            TutorialInfo tutorial,
            StartReportUseCase useCase,
            ReportNavigator navigator) {
        this.user = user;
        this.device = device;
        this.tutorial = tutorial;
        this.useCase = useCase;
        this.navigator = navigator;
    }

    @Override
    public void submit() {
        loading = true;
        view.showLoading(true);
        useCase.execute(new StartReportUseCase.StartReportParams(user, device, tutorial), new ReportObserver());
    }

    /**
     * Observer for generating a new report
     */
    private class ReportObserver extends DisposableObserverBase<StartReportUseCase.ReportDraftResult> {

        @Override
        public void onError(Throwable ex) {
            loading = false;
            view.showLoading(false);
        }

        @Override
        public void onComplete() {
            loading = false;
            view.showLoading(false);
            navigator.openReport(result.draft);
        }

        @Override
        public void onNext(StartReportUseCase.ReportDraftResult result) {
            StartReportPresenter.this.result = result;
        }
    }

    @Override
    public void attachView(ReportStepBindingBase view) {
        this.view = view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        // Runs on every resume, so a view that returns to the foreground is refreshed with the
        // same user and device.
        view.bind(user, device);
        if (loading) view.showLoading(true);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        useCase.cancel();
    }
}
