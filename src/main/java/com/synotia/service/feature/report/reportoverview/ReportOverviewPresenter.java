/*
 * Shows the report draft, opens a step when it is selected, and on back press either revises or
 * submits the draft. The submitting flag is set before a task starts and cleared by BaseObserver.
 * It blocks a second back press while a task runs, and it lets resume restore the loading
 * indicator. Both task observers share BaseObserver, which clears loading and then either shows
 * the mapped error or redraws the draft.
 */
package com.synotia.service.feature.report.reportoverview;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.error.ErrorMapper;

import app.util.DisposableUtils;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepWrapper;

import observers.DisposableObserverBase;

import app.report.overview2.ReportOverviewPresenter2;
import app.report.overview2.ReportOverviewView;

import report.draft.task.DraftStatusTask;
import report.draft.task.DraftTask;
import report.draft.task.InProgressDraftTask;

import navigation.StepCompletionListener;

import io.reactivex.disposables.Disposable;

public class ReportOverviewPresenter implements ReportOverviewPresenter2 {

	private final InProgressDraftTask reviseUseCase;
	private final DraftTask submitUseCase;
	private final ErrorMapper errorMapper;
	private final ReportDraft draft;
	private final StepCompletionListener navigator;

	private ReportOverviewView view;
	private Disposable subscription;

	private boolean submitting = false;

	ReportOverviewPresenter(InProgressDraftTask reviseUseCase,
							DraftTask submitUseCase, ErrorMapper errorMapper,
							ReportDraft draft, StepCompletionListener navigator) {
		this.reviseUseCase = reviseUseCase;
		this.submitUseCase = submitUseCase;
		this.errorMapper = errorMapper;
		this.draft = draft;
		this.navigator = navigator;
	}

	@Override
	public void attachView(ReportOverviewView view) {
		this.view = view;
	}

	private void showDraftChanges(ReportDraft draft) throws Exception {
		view.showDraft(draft);
	}

	private void showCurrentDraft() {
		view.showDraft(draft);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void destroy() {
		submitUseCase.dispose();
		reviseUseCase.dispose();
		DisposableUtils.disposeIfNeeded(subscription);
	}

	@Override
	public void onBackPressed() {
		// Returns without action when a task is running or the draft is neither revisable nor
		// submissible. Revising takes precedence: a draft that is both revisable and submissible
		// is revised, not submitted.
		if (submitting || !(draft.isRevisable() || draft.isSubmissible())) return;
		submitting = true;
		view.setLoading(true);
		if (draft.isRevisable()) {
			reviseUseCase.execute(new ReviseObserver());
		} else if (draft.isSubmissible()) {
			submitUseCase.execute(new SubmitObserver());
		}
	}

	@Override
	public void onStepSelected(int position, StepWrapper step) {
		navigator.openStep(step);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void resume() {
		view.showDraft(draft);
		DisposableUtils.disposeIfNeeded(subscription);
		subscription = draft.observableChanges()
				.subscribe(this::showDraftChanges);
		// Reapplies the loading state for a task started before this resume, so the indicator
		// matches the submitting flag.
		if (submitting) {
			view.setLoading(true);
		}
	}

	private abstract class BaseObserver<T> extends DisposableObserverBase<T> {

		@Override
		public void onError(Throwable e) {
			submitting = false;
			// Clears loading before showing the mapped message; unlike onComplete, the draft is
			// not redrawn.
			view.setLoading(false);
			view.showError(errorMapper.toMessage(e));
		}

		@Override
		public void onComplete() {
			submitting = false;
			view.setLoading(false);
			showCurrentDraft();
		}
	}

	private class ReviseObserver extends BaseObserver<DraftStatusTask.DraftStatusResult> {
		@Override
		public void onNext(DraftStatusTask.DraftStatusResult result) {

		}

		@Override
		public void onError(Throwable e) {
			super.onError(e);
		}
	}

	private class SubmitObserver extends BaseObserver<DraftTask.DraftTaskResult> {

		@Override
		public void onNext(DraftTask.DraftTaskResult result) {

		}

		@Override
		public void onError(Throwable e) {
			super.onError(e);
		}
	}
}
