/*
 * Drives a multi-select step screen: it renders the report draft and the step on resume, keeps the
 * draft view current through a subscription to draft changes, and sends the chosen values to the
 * use case. Each result from the use case replaces the held step, and when a run completes with
 * the step FULFILLED the completion listener is told. attachView must come before setNavigator,
 * resume or any use-case callback, since each of them calls the view.
 */
package com.synotia.service.feature.report.reporteditor.step.multiselectstep;

import io.reactivex.observers.DisposableObserver;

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

import navigation.StepCompletionListener;

import io.reactivex.disposables.Disposable;

public class MultiSelectStepPresenter implements MultiSelectPresenter {

    private final MultiSelectStepUseCase useCase;
    private final ErrorMapper errorMapper;
    /**
     * Not final because StepLoadObserver.onNext swaps in the step the use case returns.
     */
    private SetStep step;
    private final ReportDraft draft;
    private final StepCompletionListener completionListener;
    private MultiSelectView view;
    /**
     * Draft-change subscription, replaced on each resume and disposed on destroy.
     */
    private Disposable subscription;

    MultiSelectStepPresenter(MultiSelectStepUseCase useCase, ErrorMapper errorMapper, SetStep step, ReportDraft draft,
                             StepCompletionListener completionListener) {
        this.useCase = useCase;
        this.errorMapper = errorMapper;
        this.step = step;
        this.draft = draft;
        this.completionListener = completionListener;
    }

    /**
     * Declared to throw Exception so it can serve as the body of RxJava's Consumer, whose accept
     * may throw.
     */
    private void renderDraft(ReportDraft draft) throws Exception {
        view.showDraft(draft);
    }

    @Override
    public void setNavigator(SetStepValuesViewModel viewModel) {
        // Loading is switched off again by StepLoadObserver in onComplete or onError.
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
        // Drops the subscription from an earlier resume so that repeated resumes never leave two
        // listeners updating the view.
        DisposableUtils.disposeIfNeeded(subscription);
        subscription = draft.observableChanges().subscribe(newDraft -> renderDraft(newDraft));
        view.showStep(step);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        useCase.dispose();
        DisposableUtils.disposeIfNeeded(subscription);
    }

    private class StepLoadObserver extends DisposableObserver<UseCaseResult.Success<SetStep>> {
        // Called when the use case completed.
        @Override
        public void onComplete() {
            view.setLoading(false);
            view.showStep(step);
            // Checked against the step from the latest onNext, so the listener fires only when the
            // updated step is fulfilled.
            if (step.isTechnicianStepStatus(StepStatus.FULFILLED)) {
                completionListener.onStepCompleted();
            }
        }

        // Called with the updated step.
        @Override
        public void onNext(UseCaseResult.Success<SetStep> result) {
            step = result.getData();
        }

        // Called when the use case failed.
        @Override
        public void onError(Throwable e) {
            view.showError(errorMapper.toMessage(e));
            view.setLoading(false);
            view.showStep(step);
        }
    }
}
