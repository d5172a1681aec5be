/*
 * Presents a value step whose answer comes from a view model, and saves that answer for the report
 * draft. attachView must come before resume or bindViewModel, because both call the view directly.
 * Resume shows the draft and the step and redraws the draft on every change. bindViewModel sends
 * the step with the result's text to the interactor, and SaveObserver keeps the returned step,
 * refreshes the view and calls the navigator once the step is fulfilled; destroy disposes the
 * interactor and the draft subscription.
 */
package com.synotia.service.feature.report.reporteditor.step.selsanor;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.selsanor.SelsaNorPresenter2;
import app.selsanor.SelsaNorView;
import io.reactivex.disposables.Disposable;
import app.error.ErrorMapper;
import navigation.StepCompletionListener;
import observers.DisposableObserverBase;
import usecase.StepInteractor;
import usecase.UseCaseResult;
import app.util.DisposableUtils;
import app.valuestep.ValueStepViewModel;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepStatus;
import com.synotia.service.data.model.ValueStep;

public class SelsaNorPresenter implements SelsaNorPresenter2 {

    private final StepInteractor interactor;
    private final ErrorMapper errorMapper;
    private final StepCompletionListener navigator;
    private final ReportDraft draft;
    private Disposable disposable;
    /**
     * Replaced in SaveObserver.onSuccess by the step the save returned.
     */
    private ValueStep step;
    private SelsaNorView view;

    SelsaNorPresenter(
            StepInteractor interactor,
            ErrorMapper errorMapper,
            ValueStep step,
            ReportDraft draft,
            StepCompletionListener navigator) {

        this.interactor = interactor;
        this.draft = draft;
        this.errorMapper = errorMapper;
        this.step = step;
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
    public void bindViewModel(ValueStepViewModel viewModel) {

        // A null result skips the save entirely: no loading state and no interactor call.
        if (viewModel.getResult() == null) {
            return;
        }

        view.setLoading(true);

        // The result is sent as its toString() text, so the view model's result type decides the
        // saved string.
        StepInteractor.Params params = new StepInteractor.Params(
                step,
                viewModel.getResult().toString());

        interactor.execute(params, new SaveObserver());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {

        view.showDraft(draft);

        // Disposing the old subscription first stops repeated resumes from stacking draft redraws.
        DisposableUtils.disposeIfNeeded(disposable);
        disposable = draft.observableChanges().subscribe(draft -> this.saveDraft(draft));

        view.showStep(step);
    }

    @Override
    public void attachView(SelsaNorView view) {
        this.view = view;
    }

    /**
     * Callback for completion of save task.
     */
    private class SaveObserver extends DisposableObserverBase<UseCaseResult.Success<ValueStep>> {

        @Override
        public void onError(Throwable e) {

            // A failed save keeps the old step, shows the mapped message and does not navigate.
            view.showError(errorMapper.toMessage(e));
            view.setLoading(false);
            view.showStep(step);
        }

        @Override
        public void onComplete() {

            view.setLoading(false);
            view.showStep(step);

            // Uses the step stored by onSuccess if one arrived, otherwise the injected one.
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
