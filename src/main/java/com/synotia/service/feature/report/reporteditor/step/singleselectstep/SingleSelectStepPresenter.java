/*
 * Shows one single-choice step of a report draft and saves the user's choice through
 * SelectStepUseCase. The view must be attached before resume or bindState, because both call it
 * without a null check. On resume the draft is shown and then followed through its change stream,
 * and the step is shown. bindState sends the chosen selection, and StepObserver writes each
 * returned step into the shared step field before redrawing. destroy releases the use case and the
 * draft subscription.
 */
package com.synotia.service.feature.report.reporteditor.step.singleselectstep;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.error.ErrorMapper;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepStatus;
import com.synotia.service.data.model.ValueStep;

import observers.DisposableObserverBase;

import app.singleselect.SingleSelectPresenter;
import app.singleselect.SingleSelectView;

import app.util.DisposableUtils;

import selection.SingleSelectState;

import usecase.SelectStepUseCase;
import usecase.UseCaseResult;

import navigation.StepCompletionListener;

import io.reactivex.disposables.Disposable;

public class SingleSelectStepPresenter implements SingleSelectPresenter {

	private final SelectStepUseCase useCase;
	private final ErrorMapper errorMapper;
	private final ReportDraft draft;
	private final StepCompletionListener navigator;

	/**
	 * Replaced by each value the use case emits, so a later bindState sends the updated step
	 * rather than the one passed in.
	 */
	private ValueStep step;
	private SingleSelectView view;
	private Disposable subscription;

	SingleSelectStepPresenter(SelectStepUseCase useCase, ErrorMapper errorMapper, ValueStep step,
							  ReportDraft draft, StepCompletionListener navigator) {
		this.useCase = useCase;
		this.errorMapper = errorMapper;
		this.step = step;
		this.draft = draft;
		this.navigator = navigator;
	}

	private void showDraft(ReportDraft reportDraft) throws Exception {
		view.showDraft(reportDraft);
	}

	@Override
	public void bindState(SingleSelectState state) {
		view.setLoading(true);
		SelectStepUseCase.Params params = new SelectStepUseCase.Params(step, state.getSelection());
		useCase.execute(params, new StepObserver());
	}

	@Override
	public void attachView(SingleSelectView view) {
		this.view = view;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void destroy() {
		useCase.dispose();
		DisposableUtils.disposeIfNeeded(subscription);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void resume() {
		view.showDraft(draft);
		DisposableUtils.disposeIfNeeded(subscription);
		subscription = draft.observableChanges()
				.subscribe(this::showDraft);
		view.showStep(step);
	}

	private class StepObserver extends DisposableObserverBase<UseCaseResult.Success<ValueStep>> {

		@Override
		public void onNext(UseCaseResult.Success<ValueStep> result) {
			step = result.getValue();
		}

		@Override
		public void onComplete() {
			view.setLoading(false);
			view.showStep(step);
			// The navigator is told only after completion, and only if the returned step has a
			// FULFILLED technician status; otherwise the user stays on this step.
			if (step.isTechnicianStepStatus(StepStatus.FULFILLED)) {
				navigator.onStepCompleted();
			}
		}

		@Override
		public void onError(Throwable e) {
			view.showError(errorMapper.toMessage(e));
			view.setLoading(false);
			// Redraws the last step received, or the original one if nothing arrived before the
			// error.
			view.showStep(step);
		}
	}
}
