/*
 * Drives the view of one instruction step. setDraftStore runs the interactor for the current step
 * and shows loading until the run ends. Each resume shows the shared report draft and keeps it
 * current through a subscription to the draft's changes. Every value the interactor emits replaces
 * the step field. When the run completes and the technician status is FULFILLED, the completion
 * listener is told. attachView must be called before any other method, since each of them uses the
 * view.
 */
package com.synotia.service.feature.report.reporteditor.step.instructionstep;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.DisposableUtils;

import app.error.ErrorMapper;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepStatus;
import com.synotia.service.data.model.ValueStep;

import observers.DisposableObserverBase;

import valuestepmodel.ValueStepViewModel;

import io.reactivex.disposables.Disposable;

import usecase.InstructionStepInteractor;
import usecase.UseCaseResult;

import report.step.value.ReportStepPresenter;
import report.step.value.ReportStepView;

import navigation.StepCompletionListener;

public class InstructionStepPresenter implements ReportStepPresenter {

  private final InstructionStepInteractor interactor;
  private final StepCompletionListener completionListener;
  private final ErrorMapper errorMapper;
  private ReportStepView view;
  private ValueStep step;
  private final ReportDraft draft;
  private Disposable subscription;

  InstructionStepPresenter(InstructionStepInteractor instructionStepInteractor,
                           ErrorMapper errorMapper,
                           ValueStep step,
                           ReportDraft draft,
                           StepCompletionListener completionListener) {
    interactor = instructionStepInteractor;
    this.errorMapper = errorMapper;
    this.step = step;
    this.draft = draft;
    this.completionListener = completionListener;
  }

  @Override
  public void attachView(ReportStepView view) {
    this.view = view;
  }

  @Override
  public void setDraftStore(ValueStepViewModel draftStore) {
    // The loading state is cleared again in both onComplete and onError of StepLoadObserver, so
    // every run that ends turns it off.
    view.setLoading(true);

    InstructionStepInteractor.Params saveParams = new InstructionStepInteractor.Params(step, null);
    interactor.execute(saveParams, new StepLoadObserver());
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void destroy() {
    interactor.dispose();
    DisposableUtils.disposeIfNeeded(subscription);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void resume() {
    view.showReportDraft(draft);
    // The previous subscription is disposed first so that repeated resumes do not stack
    // subscriptions, each of which would push every draft change to the view.
    DisposableUtils.disposeIfNeeded(subscription);
    subscription = draft.observableChanges().subscribe(this::saveDraft);
    view.showValueStep(step);
  }

  private void saveDraft(ReportDraft draft) throws Exception {
    view.showReportDraft(draft);
  }

  private class StepLoadObserver
          extends DisposableObserverBase<UseCaseResult.Success<ValueStep>> {

    @Override
    public void onError(Throwable e) {
      view.showError(errorMapper.map(e));

      view.setLoading(false);
      // Shows whatever step is held at the time of failure: the original one, unless onNext
      // replaced it before the error.
      view.showValueStep(step);
    }

    @Override
    public void onComplete() {
      view.setLoading(false);
      view.showValueStep(step);

      // This check runs only after the stream completes, so it sees the last step delivered by
      // onNext.
      if (step.isTechnicianStepStatus(StepStatus.FULFILLED)) {
        completionListener.onStepCompleted();
      }
    }

    @Override
    public void onNext(UseCaseResult.Success<ValueStep> value) {
      step = value.getValue();
    }
  }
}
