package com.synotia.service.feature.report.reporteditor.step.scanstep;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import feedback.FeedbackViewModel;
import app.report.photo.PhotoStepSync;
import navigation.StepCompletionListener;
import app.scan.ScanStepPresenter2;
import app.scan.ScanStepView;
import usecase.ScanUseCase;
import usecase.UseCaseResult;
import observers.DisposableObserverBase;
import app.util.DisposableUtils;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepStatus;
import com.synotia.service.data.model.ValueStep;

import app.error.ErrorMapper;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the scan step.
 */
public class ScanStepPresenter implements ScanStepPresenter2 {
    private final ScanUseCase scanUseCase;
    private final ErrorMapper errorMapper;
    private final ReportDraft reportDraft;
    private final PhotoStepSync scanner;
    private final StepCompletionListener navigator;
    private ScanStepView view;
    private ValueStep valueStep;
    private Disposable subscription;

    ScanStepPresenter(ScanUseCase scanUseCase,
                      ValueStep valueStep,
                      ReportDraft reportDraft,
                      ErrorMapper errorMapper,
                      PhotoStepSync scanner,
                      StepCompletionListener navigator) {
        this.scanUseCase = scanUseCase;
        this.errorMapper = errorMapper;
        this.valueStep = valueStep;
        this.reportDraft = reportDraft;
        this.scanner = scanner;
        this.navigator = navigator;
    }

    private void renderDraft(ReportDraft draft) throws Exception {
        view.showReportDraft(draft);
    }

    @Override
    public void onResultReady(FeedbackViewModel message) {
        // Loading stays on until LoadStepObserver reaches onError or onComplete.
        view.setLoading(true);
        // The current valueStep is sent along with the text of the feedback message, so the use
        // case works on the latest stored step.
        ScanUseCase.Params params = new ScanUseCase.Params(valueStep, message.getMessage());
        scanUseCase.execute(params, new LoadStepObserver());
    }

    /**
     * Function called automatically when the lifecycle owner where this presenter is attached
     * is destroyed
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // The use case and the draft subscription are released on destroy. The scanner is closed
        // only through close.
        scanUseCase.dispose();
        DisposableUtils.disposeIfNeeded(subscription);
    }

    @Override
    public void close() {
        // Only the scanner is closed. The use case keeps running until destroy.
        scanner.close();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        view.showReportDraft(reportDraft);
        // The handle is kept so that destroy can release it. Each draft change is rendered through
        // renderDraft.
        DisposableUtils.disposeIfNeeded(subscription);
        subscription = reportDraft.observableChanges().subscribe(this::renderDraft);
        view.showStep(valueStep);
    }

    /**
     * Function used to attach the view with the presenter
     * @param view The view used to show the step
     */
    @Override
    public void attachView(ScanStepView view) {
        this.view = view;
    }

    private class LoadStepObserver extends DisposableObserverBase<UseCaseResult.Success<ValueStep>> {

        /**
         * Function used to receive the updated ValueStep from the use case. The step is stored
         * to be shown once the use case finishes.
         *
         * @param result The result holding the updated step
         */
        @Override
        public void onSuccess(UseCaseResult.Success<ValueStep> result) {
            // Only stored here. onComplete shows it, and onError shows it if it was set before the
            // failure.
            valueStep = result.getValue();
        }

        /**
         * Called when a use case finishes with an execution error. The error will be sent to
         * the view
         *
         * @param throwable The error produced during the execution of the use case
         */
        @Override
        public void onError(Throwable throwable) {
            view.showMessage(errorMapper.map(throwable));
            view.setLoading(false);
            view.showStep(valueStep);
            // The step must have filling information, or this throws.
            view.showWsCallOptions(valueStep.getFillingInformation().getAvailableWsCallOptions());
        }

        /**
         * Function called when the use case has finished. The step is shown and, once it has
         * been fulfilled, its completion is notified
         */
        @Override
        public void onComplete() {
            view.setLoading(false);
            view.showStep(valueStep);
            view.showWsCallOptions(valueStep.getFillingInformation().getAvailableWsCallOptions());
            // The navigator is told only when the technician status is FULFILLED. Any other
            // status, and any error, keeps the user on this step.
            if (valueStep.isTechnicianStepStatus(StepStatus.FULFILLED)) {
                navigator.onStepCompleted();
            }
        }
    }
}
