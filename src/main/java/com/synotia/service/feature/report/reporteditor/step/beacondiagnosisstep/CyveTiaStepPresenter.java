/*
 * Runs one beacon diagnosis step. start asks the binder to bind once permissions are granted, then
 * shows progress and runs the PerformCyveTia interactor on the current step. StepCallback keeps
 * the latest step from each result; on completion or error it unbinds, stops the interactor and
 * shows the outcome. Lifecycle events re-subscribe to draft changes on resume and dispose work on
 * destroy. setView must run before start, cancel or resume, because they call the view without a
 * null check.
 */
package com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.beacon.PerformCyveTia;

import app.error.ErrorMapper;

import stepstatus.StepListModel;

import io.reactivex.observers.DisposableObserver;

import app.util.DisposableUtils;

import navigation.StepCompletionListener;

import io.reactivex.disposables.Disposable;

import reportstep.ReportItemModel;
import reportstep.ReportStepView;

import com.synotia.service.data.model.CyveTiaStep;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepStatus;

public class CyveTiaStepPresenter implements ReportItemModel {

    private final PerformCyveTia interactor;
    private final ErrorMapper errorMapper;
    private final ReportDraft draft;
    private final StepCompletionListener navigator;
    private final BeaconServiceBinder binder;

    /**
     * Replaced by each result the interactor emits, so later displays and the completion check use
     * the newest step.
     */
    private CyveTiaStep step;
    private Disposable observeDisposable;
    private ReportStepView view;

    CyveTiaStepPresenter(
        final PerformCyveTia interactor,
        final ErrorMapper errorMapper,
        final CyveTiaStep step,
        final ReportDraft draft,
        final StepCompletionListener navigator,
        final BeaconServiceBinder binder) {
        this.interactor = interactor;
        this.errorMapper = errorMapper;
        this.step = step;
        this.draft = draft;
        this.navigator = navigator;
        this.binder = binder;
    }

    /**
     * A false result marks the step as failed without running the interactor.
     */
    private void onPermissionResult(boolean permissionWasGranted) {
        if (!permissionWasGranted) {
            view.showStatus(StepListModel.FAIL);
            return;
        }
        view.showStatus(StepListModel.IN_PROGRESS);
        final PerformCyveTia.Params params = new PerformCyveTia.Params(step);
        interactor.execute(params, new StepCallback());
    }

    /**
     * Declared to throw Exception so it fits the subscriber used for draft changes.
     */
    private void onDraftChanged(ReportDraft draft) throws Exception {
        view.showDraft(draft);
    }

    /**
     * Shared by cancel, completion and error, so every way the step ends unbinds the beacon
     * service and stops the interactor.
     */
    private void releaseResources() {
        binder.unbindBeacon();
        interactor.stop();
    }

    @Override
    public void setView(ReportStepView view) {
        this.view = view;
    }

    @Override
    public void start() {
        binder.bindWhenGranted(this::onPermissionResult);
    }

    @Override
    public void cancel() {
        view.showStatus(StepListModel.FAIL);
        releaseResources();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        interactor.dispose();
        DisposableUtils.dispose(observeDisposable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        view.showDraft(draft);
        // The previous subscription is disposed first, so repeated resumes keep only one draft
        // subscription.
        DisposableUtils.dispose(observeDisposable);
        observeDisposable = draft.observableChanges().subscribe(this::onDraftChanged);
        view.showStep(step);
    }

    private class StepCallback extends DisposableObserver<PerformCyveTia.CyveTiaResult> {

        @Override
        public void onComplete() {
            // SUCCESS is shown either way; navigation only happens when the latest step's
            // technician status is FULFILLED.
            releaseResources();
            view.showStatus(StepListModel.SUCCESS);
            view.showStep(step);
            if (step.isTechnicianStepStatus(StepStatus.FULFILLED)) {
                navigator.onStepCompleted();
            }
        }

        @Override
        public void onNext(PerformCyveTia.CyveTiaResult result) {
            step = result.getStep();
        }

        @Override
        public void onError(Throwable e) {
            releaseResources();
            view.showStatus(StepListModel.FAIL);
            view.showStep(step);
            view.showError(errorMapper.toMessage(e));
        }
    }

}
