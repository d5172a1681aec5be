/*
 * Produces ReportHeaderPresenter instances for dependency injection from four providers: the
 * draft, the cancel task, the submit task and the navigator. The providers are kept as given and
 * queried only inside newInstance. Every get() therefore yields a separate presenter with freshly
 * requested dependencies.
 */
package com.synotia.service.feature.report.reportheader;

import com.synotia.service.data.model.ReportDraft;

import javax.inject.Provider;

import report.draft.task.CancelledDraftTask;
import report.draft.task.DraftTask;

import navigation.StepCompletionListener;

public final class ReportHeaderPresenterFactory implements Provider {
  private final Provider<ReportDraft> draftProvider;

  private final Provider<CancelledDraftTask> cancelUseCaseProvider;

  private final Provider<DraftTask> submitUseCaseProvider;

  private final Provider<StepCompletionListener> navigatorProvider;

  public ReportHeaderPresenterFactory(Provider<ReportDraft> draftProvider,
      Provider<CancelledDraftTask> cancelUseCaseProvider,
      Provider<DraftTask> submitUseCaseProvider,
      Provider<StepCompletionListener> navigatorProvider) {
    this.draftProvider = draftProvider;
    this.cancelUseCaseProvider = cancelUseCaseProvider;
    this.submitUseCaseProvider = submitUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ReportHeaderPresenter get() {
    return newInstance(draftProvider, cancelUseCaseProvider, submitUseCaseProvider, navigatorProvider);
  }

  /**
   * Only wraps the providers; no dependency is requested until get() is called.
   */
  public static ReportHeaderPresenterFactory create(Provider<ReportDraft> draftProvider,
      Provider<CancelledDraftTask> cancelUseCaseProvider,
      Provider<DraftTask> submitUseCaseProvider,
      Provider<StepCompletionListener> navigatorProvider) {
    return new ReportHeaderPresenterFactory(draftProvider, cancelUseCaseProvider, submitUseCaseProvider, navigatorProvider);
  }

  /**
   * Requests each dependency once, in constructor order, and hands them to the package-private
   * constructor. If a provider returns a different object per call, two presenters from this
   * factory do not share it.
   */
  public static ReportHeaderPresenter newInstance(Provider<ReportDraft> draftProvider,
      Provider<CancelledDraftTask> cancelUseCaseProvider, Provider<DraftTask> submitUseCaseProvider,
      Provider<StepCompletionListener> navigatorProvider) {
    return new ReportHeaderPresenter(draftProvider.get(), cancelUseCaseProvider.get(), submitUseCaseProvider.get(), navigatorProvider.get());
  }
}
