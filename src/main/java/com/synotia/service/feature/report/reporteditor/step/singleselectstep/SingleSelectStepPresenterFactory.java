/*
 * Builds SingleSelectStepPresenter instances for dependency injection from five providers, one per
 * constructor argument. The providers are stored at construction and read only when a presenter is
 * built. Each get() call therefore asks every provider again and returns a new presenter.
 */
package com.synotia.service.feature.report.reporteditor.step.singleselectstep;

import app.error.ErrorMapper;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ValueStep;

import javax.inject.Provider;

import usecase.SelectStepUseCase;

import navigation.StepCompletionListener;

public final class SingleSelectStepPresenterFactory implements Provider {
  private final Provider<SelectStepUseCase> useCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<ValueStep> stepProvider;

  private final Provider<ReportDraft> draftProvider;

  private final Provider<StepCompletionListener> navigatorProvider;

  public SingleSelectStepPresenterFactory(Provider<SelectStepUseCase> useCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<ValueStep> stepProvider,
      Provider<ReportDraft> draftProvider, Provider<StepCompletionListener> navigatorProvider) {
    this.useCaseProvider = useCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.stepProvider = stepProvider;
    this.draftProvider = draftProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SingleSelectStepPresenter get() {
    return newInstance(useCaseProvider, errorMapperProvider, stepProvider, draftProvider, navigatorProvider);
  }

  /**
   * Static counterpart of the constructor; it only wraps the five providers and builds no
   * presenter yet.
   */
  public static SingleSelectStepPresenterFactory create(
      Provider<SelectStepUseCase> useCaseProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<ValueStep> stepProvider, Provider<ReportDraft> draftProvider,
      Provider<StepCompletionListener> navigatorProvider) {
    return new SingleSelectStepPresenterFactory(useCaseProvider, errorMapperProvider, stepProvider, draftProvider, navigatorProvider);
  }

  /**
   * Calls get() on each provider in constructor order (use case, error mapper, step, draft,
   * navigator) and passes the values on. The presenter's constructor is package-private, so this
   * call compiles only from within the same package.
   */
  public static SingleSelectStepPresenter newInstance(Provider<SelectStepUseCase> useCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<ValueStep> stepProvider,
      Provider<ReportDraft> draftProvider, Provider<StepCompletionListener> navigatorProvider) {
    return new SingleSelectStepPresenter(useCaseProvider.get(), errorMapperProvider.get(), stepProvider.get(), draftProvider.get(), navigatorProvider.get());
  }
}
