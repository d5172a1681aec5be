package com.synotia.service.feature.report.reporteditor.step.multiselectstep;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.feature.multiselect.MultiSelectPresenter;
import app.feature.multiselect.MultiSelectView;
import app.util.DisposableUtils;

import app.error.ErrorMapper;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.SetStep;
import com.synotia.service.data.model.StepStatus;

import usecase.MultiSelectStepUseCase;
import usecase.UseCaseResult;

import report.step.value2.SetStepValuesViewModel;

import stepflow.StepCompletionListener;

import v7.b_2;

/**
 * Presenter for a multi-select step. It sends the selected values through the use case, keeps the
 * step it returns, and notifies the completion listener once the technician status is FULFILLED.
 */
public class MultiSelectStepPresenter implements MultiSelectPresenter {

    private final MultiSelectStepUseCase useCase;
    private final ErrorMapper errorMapper;
    /**
     * Not final because StepLoadObserver replaces it with the returned step, so later renders and
     * the completion check see the updated copy.
     */
    private SetStep step;
    private final ReportDraft draft;
    private final StepCompletionListener completionListener;
    private MultiSelectView view;
    private b_2 subscription;

    MultiSelectStepPresenter(MultiSelectStepUseCase useCase, ErrorMapper errorMapper, SetStep step, ReportDraft draft,
                             StepCompletionListener completionListener) {
        this.useCase = useCase;
        this.errorMapper = errorMapper;
        this.step = step;
        this.draft = draft;
        this.completionListener = completionListener;
    }

    private void renderDraft(ReportDraft draft) throws Exception {
        view.showDraft(draft);
    }

    @Override
    public void setNavigator(SetStepValuesViewModel viewModel) {
        // Needs attachView first. Loading is switched off again on both the completion and failure
        // paths of StepLoadObserver.
        view.setLoading(true);
        useCase.run(new MultiSelectStepUseCase.SelectionRequest(step, viewModel.getSelectedValues()), new StepLoadObserver());
    }

    @Override
    public void attachView(MultiSelectView view) {
        this.view = view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        view.showDraft(draft);
        // The current draft is shown at once, then shown again on every change the draft emits.
        subscription = draft.observableChanges().M(newDraft -> renderDraft(newDraft));
        view.showStep(step);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        useCase.dispose();
        DisposableUtils.disposeIfNeeded(subscription);
    }

    private class StepLoadObserver extends h8.a_2<UseCaseResult.Success<SetStep>> {
        // Called when the use case completed.
        @Override
        public void b() {
            view.setLoading(false);
            view.showStep(step);
            // Uses the step last stored by d, not the one passed to the constructor.
            if (step.isTechnicianStepStatus(StepStatus.FULFILLED)) {
                completionListener.onStepCompleted();
            }
        }

        // Called with the updated step.
        @Override
        public void d(UseCaseResult.Success<SetStep> result) {
            step = result.getData();
        }

        // Called when the use case failed.
        @Override
        public void a(Throwable e) {
            // On failure the previous step is shown again and the completion listener is not
            // called.
            view.showError(errorMapper.toMessage(e));
            view.setLoading(false);
            view.showStep(step);
        }
    }
}
