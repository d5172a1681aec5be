/*
 * Drives the report header: it mirrors the draft on the view, opens the device menu and device
 * details, and runs the submit and cancel tasks. A single submitting flag guards both tasks, so
 * while either one runs, status clicks, cancel requests and cancel confirmations are ignored. Each
 * task reports through a BaseObserver subclass; the base clears the flag and, on success, redraws
 * the draft, and the subclass hides its own indicator.
 */
package com.synotia.service.feature.report.reportheader;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.report.overview.ReportOverviewPresenter2;
import app.report.overview.ReportOverviewView;

import app.util.DisposableUtils;

import com.synotia.service.data.model.ReportDraft;

import observers.DisposableObserverBase;

import report.draft.task.CancelledDraftTask;
import report.draft.task.DraftStatusTask;
import report.draft.task.DraftTask;

import navigation.StepCompletionListener;

import io.reactivex.disposables.Disposable;

public class ReportHeaderPresenter implements ReportOverviewPresenter2 {

	private final ReportDraft draft;
	private final CancelledDraftTask cancelUseCase;
	private final DraftTask submitUseCase;
	private final StepCompletionListener navigator;

	private ReportOverviewView view;
	private Disposable subscription;
	/**
	 * Set before a task starts and cleared only by the observers, so a task that never terminates
	 * leaves the header locked.
	 */
	private boolean submitting = false;

	ReportHeaderPresenter(ReportDraft draft, CancelledDraftTask cancelUseCase,
						  DraftTask submitUseCase, StepCompletionListener navigator) {
		this.draft = draft;
		this.cancelUseCase = cancelUseCase;
		this.submitUseCase = submitUseCase;
		this.navigator = navigator;
	}

	private void showDraftChanges(ReportDraft draft) throws Exception {
		view.showDraft(draft);
	}

	private void showCurrentDraft() {
		view.showDraft(draft);
	}

	@Override
	public void onHeaderClick() {
		view.showDeviceMenu(draft);
	}

	@Override
	public void attachView(ReportOverviewView view) {
		this.view = view;
	}

	@Override
	public void onRescanDevice() {
		// No action for this event.
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void destroy() {
		cancelUseCase.dispose();
		submitUseCase.dispose();
		DisposableUtils.disposeIfNeeded(subscription);
	}

	@Override
	public void onCancelReport() {
		// A running task suppresses the confirmation prompt.
		if (submitting) return;
		view.showCancelConfirmation();
	}

	@Override
	public void onStatusClick() {
		// Does nothing while a task runs or when the draft cannot be submitted. Otherwise it locks
		// the header and shows progress before starting the task.
		if (submitting || !draft.isSubmissible()) return;
		submitting = true;
		view.showProgress(true);
		if (draft.isSubmissible()) {
			submitUseCase.execute(new SubmitObserver());
		}
	}

	@Override
	public void onShowDeviceDetails() {
		navigator.openDeviceDetails(draft.getDevice());
	}

	@Override
	public void onCancelConfirmed() {
		// Uses the same guard as onStatusClick, but checks isCancellable and drives a separate
		// cancelling indicator.
		if (submitting || !draft.isCancellable()) return;
		submitting = true;
		view.showCancelling(true);
		if (draft.isCancellable()) {
			cancelUseCase.execute(new CancelObserver());
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void resume() {
		view.showDraft(draft);
		DisposableUtils.disposeIfNeeded(subscription);
		subscription = draft.observableChanges()
				.subscribe(this::showDraftChanges);
	}

	private abstract class BaseObserver<T> extends DisposableObserverBase<T> {

		@Override
		public void onError(Throwable e) {
			// An error only unlocks the header and does not redraw the draft; the subclass hides
			// the indicator and logs the error.
			submitting = false;
		}

		@Override
		public void onComplete() {
			submitting = false;
			showCurrentDraft();
		}
	}

	private class SubmitObserver extends BaseObserver<DraftTask.DraftTaskResult> {

		@Override
		public void onNext(DraftTask.DraftTaskResult result) {

		}

		@Override
		public void onError(Throwable e) {
			super.onError(e);
			view.showProgress(false);
			// Logged with the presenter and observer class names as tag and message; no error text
			// is shown to the user here.
			Log.e(ReportHeaderPresenter.class.getSimpleName(), SubmitObserver.class.getSimpleName(), e);
		}

		@Override
		public void onComplete() {
			super.onComplete();
			view.showProgress(false);
		}
	}

	private class CancelObserver extends BaseObserver<DraftStatusTask.DraftStatusResult> {

		@Override
		public void onNext(DraftStatusTask.DraftStatusResult result) {

		}

		@Override
		public void onError(Throwable e) {
			super.onError(e);
			view.showCancelling(false);
			Log.e(ReportHeaderPresenter.class.getSimpleName(), CancelObserver.class.getSimpleName(), e);
		}

		@Override
		public void onComplete() {
			super.onComplete();
			view.showCancelling(false);
		}
	}
}
