/*
 * Presents one value step of a report draft and saves technician feedback for it. attachView must
 * come before start, resume or bindState, since each of them calls the view directly. Resume shows
 * the draft and redraws it on every change. bindState sends the step and the feedback comment to
 * the interactor. SaveObserver then stores the returned step, refreshes the view and calls the
 * navigator once the step is fulfilled, and destroy ends both the interactor work and the draft
 * subscription.
 */
package com.synotia.service.feature.report.reporteditor.step.inputstep;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.Disposable;
import app.error.ErrorMapper;
import feedback.FeedbackStep;
import app.inputstep.InputStepPresenter2;
import app.inputstep.InputStepView;
import navigation.StepCompletionListener;
import observers.DisposableObserverBase;
import usecase.StepInteractor;
import usecase.UseCaseResult;
import app.util.DisposableUtils;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepStatus;
import com.synotia.service.data.model.ValueStep;

public class InputStepPresenter implements InputStepPresenter2 {

    private final StepInteractor interactor;
    private final ErrorMapper errorMapper;
    private final StepCompletionListener navigator;
    private final ReportDraft draft;
    private Disposable disposable;
    /**
     * Replaced in SaveObserver.onSuccess by the step the save returned.
     */
    private ValueStep step;
    private InputStepView view;

    InputStepPresenter(
            StepInteractor interactor,
            ValueStep step,
            ReportDraft draft,
            ErrorMapper errorMapper,
            StepCompletionListener navigator) {

        this.interactor = interactor;
        this.step = step;
        this.draft = draft;
        this.errorMapper = errorMapper;
        this.navigator = navigator;
    }

    private void saveDraft(ReportDraft draft) throws Exception {
        view.showDraft(draft);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {

        interactor.dispose();
        DisposableUtils.disposeIfNeeded(disposable);
    }

    @Override
    public void start() {

        // Only DATE steps act here, by opening the date picker; every other type does nothing.
        switch (step.getType()) {

            case DATE:
                view.showDatePicker();
                break;

            default:
                break;
        }
    }

    @Override
    public void bindState(FeedbackStep feedback) {

        // Loading is switched off again in onError or onComplete.
        view.setLoading(true);

        StepInteractor.Params params = new StepInteractor.Params(
                step,
                feedback.getComment());

        interactor.execute(params, new SaveObserver());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {

        view.showDraft(draft);

        // Disposing first keeps repeated resumes from stacking subscriptions that would each
        // redraw the draft.
        DisposableUtils.disposeIfNeeded(disposable);
        disposable = draft.observableChanges().subscribe(draft -> this.saveDraft(draft));

        view.showStep(step);
        // Passes false here, while both save callbacks pass true for the same options.
        view.showOptions(step.getFillingInformation().getAvailableWsCallOptions(), false);
    }

    @Override
    public void attachView(InputStepView view) {
        this.view = view;
    }

    /**
     * Callback for completion of save task.
     */
    private class SaveObserver extends DisposableObserverBase<UseCaseResult.Success<ValueStep>> {

        @Override
        public void onError(Throwable e) {

            // On failure the step stays unchanged and the navigator is not called.
            view.showError(errorMapper.toMessage(e));
            view.setLoading(false);
            view.showStep(step);
            view.showOptions(step.getFillingInformation().getAvailableWsCallOptions(), true);
        }

        @Override
        public void onComplete() {

            view.setLoading(false);
            view.showStep(step);
            view.showOptions(step.getFillingInformation().getAvailableWsCallOptions(), true);

            // Checks the step last stored by onSuccess, or the constructor's step if no success
            // arrived.
            if (step.isTechnicianStepStatus(StepStatus.FULFILLED)) {
                navigator.onStepCompleted();
            }
        }

        @Override
        public void onSuccess(UseCaseResult.Success<ValueStep> valueStepResult) {
            step = valueStepResult.getData();
        }
    }
}
