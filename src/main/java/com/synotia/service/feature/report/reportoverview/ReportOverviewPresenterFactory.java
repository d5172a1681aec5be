/*
 * Creates ReportOverviewPresenter instances for dependency injection from five providers: the
 * revise task, the submit task, the error mapper, the draft and the navigator. The providers are
 * stored unchanged and queried only in newInstance. Each get() therefore builds a new presenter
 * from newly requested values.
 */
package com.synotia.service.feature.report.reportoverview;

import app.error.ErrorMapper;

import com.synotia.service.data.model.ReportDraft;

import javax.inject.Provider;

import report.draft.task.DraftTask;
import report.draft.task.InProgressDraftTask;

import navigation.StepCompletionListener;

public final class ReportOverviewPresenterFactory implements Provider {
  private final Provider<InProgressDraftTask> reviseUseCaseProvider;

  private final Provider<DraftTask> submitUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<ReportDraft> draftProvider;

  private final Provider<StepCompletionListener> navigatorProvider;

  public ReportOverviewPresenterFactory(Provider<InProgressDraftTask> reviseUseCaseProvider,
      Provider<DraftTask> submitUseCaseProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<ReportDraft> draftProvider, Provider<StepCompletionListener> navigatorProvider) {
    this.reviseUseCaseProvider = reviseUseCaseProvider;
    this.submitUseCaseProvider = submitUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.draftProvider = draftProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Delegates to the static newInstance, so instance and static creation share one construction
   * path.
   */
  @Override
  public ReportOverviewPresenter get() {
    return newInstance(reviseUseCaseProvider, submitUseCaseProvider, errorMapperProvider, draftProvider, navigatorProvider);
  }

  /**
   * Static counterpart of the constructor; it stores the providers and requests nothing from them.
   */
  public static ReportOverviewPresenterFactory create(
      Provider<InProgressDraftTask> reviseUseCaseProvider,
      Provider<DraftTask> submitUseCaseProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<ReportDraft> draftProvider, Provider<StepCompletionListener> navigatorProvider) {
    return new ReportOverviewPresenterFactory(reviseUseCaseProvider, submitUseCaseProvider, errorMapperProvider, draftProvider, navigatorProvider);
  }

  /**
   * Calls get() on each provider in the constructor's order and passes the results to the
   * package-private constructor. Any exception a provider throws reaches the caller, and no
   * presenter is built.
   */
  public static ReportOverviewPresenter newInstance(
      Provider<InProgressDraftTask> reviseUseCaseProvider, Provider<DraftTask> submitUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<ReportDraft> draftProvider,
      Provider<StepCompletionListener> navigatorProvider) {
    return new ReportOverviewPresenter(reviseUseCaseProvider.get(), submitUseCaseProvider.get(), errorMapperProvider.get(), draftProvider.get(), navigatorProvider.get());
  }
}
