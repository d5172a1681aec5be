package com.synotia.service.feature.report.reporteditor.step.requeststep;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.report.step.StepPresenter;
import app.report.step.StepView;
import app.report.task.DiagnosisPollTask;
import app.report.task.LoadStepWrapperTask;
import app.report.task.SaveStepsTask;
import observers.DisposableObserverBase;
import app.util.DisposableUtils;

import com.synotia.service.data.model.Diagnosis;
import com.synotia.service.data.model.DiagnosisStatus;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.Step;
import com.synotia.service.data.model.StepWrapper;

import app.error.ErrorMapper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the request step.
 */
public class RequestStepPresenter implements StepPresenter {
    private final DiagnosisPollTask requestUseCase;
    private final SaveStepsTask loadStepsUseCase;
    private final LoadStepWrapperTask submitUseCase;
    private final ErrorMapper errorMapper;
    private final ReportDraft reportDraft;
    private StepView view;
    private StepWrapper stepWrapper;
    private Disposable subscription;

    RequestStepPresenter(DiagnosisPollTask requestUseCase,
                         SaveStepsTask loadStepsUseCase,
                         LoadStepWrapperTask submitUseCase,
                         StepWrapper stepWrapper,
                         ReportDraft reportDraft,
                         ErrorMapper errorMapper) {
        this.requestUseCase = requestUseCase;
        this.loadStepsUseCase = loadStepsUseCase;
        this.submitUseCase = submitUseCase;
        this.errorMapper = errorMapper;
        this.stepWrapper = stepWrapper;
        this.reportDraft = reportDraft;
    }

    /**
     * Called after the poll completes and after the save finishes, whether or not the save failed.
     * The loading flag is cleared and the loader is shown while the step wrapper is sent, and
     * SubmitObserver then hides the loader again.
     */
    private void submitRequest() {
        view.setLoading(false);
        view.setLoaderVisible(true);

        LoadStepWrapperTask.LoadStepWrapperParams params = new LoadStepWrapperTask.LoadStepWrapperParams(reportDraft, stepWrapper);

        submitUseCase.execute(params, new SubmitObserver());
    }

    private void showDiagnosis(Diagnosis diagnosis) {
        view.addDiagnosis(diagnosis);
    }

    /**
     * Function used to attach the view with the presenter
     *
     * @param view The component where the diagnosis will be shown
     */
    @Override
    public void attachView(StepView view) {
        this.view = view;
    }

    /**
     * Function used to receive that the view has been dismissed. The pending request is
     * cancelled and the steps are saved before they are submitted.
     */
    @Override
    public void onStepDismissed() {
        // The poll is cancelled before the save starts, so no more diagnoses are added while the
        // steps are saved. LoadStepsObserver then runs submitRequest on both success and failure.
        requestUseCase.cancel();
        view.setLoading(true);

        SaveStepsTask.SaveStepsParams params = new SaveStepsTask.SaveStepsParams(reportDraft, stepWrapper.getSteps());
        loadStepsUseCase.execute(params, new LoadStepsObserver());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        view.showReportDraft(reportDraft);
        // The handle is kept so that destroy can release the subscription. Every later draft
        // change calls renderDraft.
        DisposableUtils.disposeIfNeeded(subscription);
        subscription = reportDraft.observableChanges().subscribe(this::renderDraft);
        // On resume, each step's diagnosis is built from its stored status and exception message,
        // not shown as pending.
        view.showStep(stepWrapper, DiagnosisMapper.createDiagnoses(stepWrapper));
    }

    private void renderDraft(ReportDraft draft) throws Exception {
        view.showReportDraft(draft);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // All three tasks and the draft subscription are released here. This presenter releases
        // them nowhere else.
        requestUseCase.dispose();
        loadStepsUseCase.dispose();
        submitUseCase.dispose();
        DisposableUtils.disposeIfNeeded(subscription);
    }

    /**
     * Receives that the view has finished and starts requesting the diagnoses of the steps.
     */
    @Override
    public void onStepConfirmed() {
        // Every step is shown as PENDING first. Each result from the poll then adds one diagnosis
        // through showDiagnosis.
        view.showStep(stepWrapper, DiagnosisMapper.createPendingDiagnoses(stepWrapper));
        view.setLoading(true);

        DiagnosisPollTask.DiagnosisPollParams params = new DiagnosisPollTask.DiagnosisPollParams(reportDraft, stepWrapper.getSteps());
        requestUseCase.execute(params, new SendRequestObserver());
    }

    /**
     * Creates a set of diagnosis depending on the status
     */
    private static class DiagnosisMapper {

        /**
         * Creates a list with some diagnosis with a pending status
         * @param stepWrapper The wrapper of the diagnosis
         * @return A list with the diagnosis
         */
        static List<Diagnosis> createPendingDiagnoses(StepWrapper stepWrapper) {
            List<Diagnosis> diagnoses = new ArrayList<>();
            for (Step step : stepWrapper.getSteps()) {
                // Pending diagnoses carry no message. The null is passed as the second Diagnosis
                // argument.
                diagnoses.add(new Diagnosis(DiagnosisStatus.PENDING, null, step));
            }
            return diagnoses;
        }

        /**
         * Creates a list with some diagnosis
         * @param stepWrapper The wrapper of the diagnosis
         * @return A list with the diagnosis
         */
        static List<Diagnosis> createDiagnoses(StepWrapper stepWrapper) {
            List<Diagnosis> diagnoses = new ArrayList<>();
            for (Step step : stepWrapper.getSteps()) {
                // Every step must have filling information, or this throws.
                diagnoses.add(new Diagnosis(DiagnosisStatus.fromStepStatus(step.getTechnicianStepStatus()), step.getFillingInformation().getExceptionMessage(), step));
            }
            return diagnoses;
        }
    }

    /**
     * Receives one onSuccess per diagnosis. The wrapper is submitted only on completion, so a poll
     * error stops the flow with the pending list still on screen.
     */
    private class SendRequestObserver extends DisposableObserverBase<DiagnosisPollTask.DiagnosisResult> {

        /**
         * Function used to receive a diagnosis. The diagnosis will be added to the view
         *
         * @param result The diagnosis received
         */
        @Override
        public void onSuccess(DiagnosisPollTask.DiagnosisResult result) {
            showDiagnosis(result.getDiagnosis());
        }

        /**
         * Function called when an error occurs during the execution of the use case. The error
         * will be sent to the view
         *
         * @param throwable The error received
         */
        @Override
        public void onError(Throwable throwable) {
            view.showError(errorMapper.map(throwable));
            view.setLoading(false);
        }

        /**
         * Function called when the use case has completed. The step wrapper will be submitted
         */
        @Override
        public void onComplete() {
            submitRequest();
        }
    }

    /**
     * On error the previous stepWrapper is rendered again. On success the replacement is stored
     * and rendered in onComplete.
     */
    private class SubmitObserver extends DisposableObserverBase<LoadStepWrapperTask.StepWrapperResult> {
        @Override
        public void onError(Throwable throwable) {
            view.showError(errorMapper.map(throwable));
            view.setLoaderVisible(false);
            view.showStep(stepWrapper, DiagnosisMapper.createDiagnoses(stepWrapper));
        }

        @Override
        public void onSuccess(LoadStepWrapperTask.StepWrapperResult result) {
            // Only stored here. The view is redrawn from it in onComplete.
            stepWrapper = result.getStepWrapper();
        }

        @Override
        public void onComplete() {
            view.setLoaderVisible(false);
            view.showStep(stepWrapper, DiagnosisMapper.createDiagnoses(stepWrapper));
        }
    }

    /**
     * The save result is ignored. Both error and completion clear loading and go on to
     * submitRequest, so a failed save still submits the steps.
     */
    private class LoadStepsObserver extends DisposableObserverBase<SaveStepsTask.SaveResult> {

        @Override
        public void onSuccess(SaveStepsTask.SaveResult result) {

        }

        @Override
        public void onError(Throwable throwable) {
                view.showError(errorMapper.map(throwable));
                view.setLoading(false);
                // The error is shown, but the submit still runs.
                submitRequest();
        }

        @Override
        public void onComplete() {
            view.setLoading(false);
            submitRequest();
        }
    }
}
