/*
 * Builds MultiSelectStepPresenter instances from five injection providers. The factory only stores
 * the providers. Each get call goes through newInstance, which asks every provider once and passes
 * the values to the package-private presenter constructor, so the providers decide what each
 * presenter receives.
 */
package com.synotia.service.feature.report.reporteditor.step.multiselectstep;

import app.error.ErrorMapper;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.SetStep;

import javax.inject.Provider;

import usecase.MultiSelectStepUseCase;

import navigation.StepCompletionListener;

public final class MultiSelectStepPresenterFactory implements Provider {
  private final Provider<MultiSelectStepUseCase> useCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<SetStep> stepProvider;

  private final Provider<ReportDraft> draftProvider;

  private final Provider<StepCompletionListener> listenerProvider;

  public MultiSelectStepPresenterFactory(Provider<MultiSelectStepUseCase> useCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<SetStep> stepProvider,
      Provider<ReportDraft> draftProvider, Provider<StepCompletionListener> listenerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.stepProvider = stepProvider;
    this.draftProvider = draftProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public MultiSelectStepPresenter get() {
    // The providers themselves are passed, not their values, so they are resolved anew on every
    // call and two calls yield two presenters.
    return newInstance(useCaseProvider, errorMapperProvider, stepProvider, draftProvider, listenerProvider);
  }

  public static MultiSelectStepPresenterFactory create(
      Provider<MultiSelectStepUseCase> useCaseProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<SetStep> stepProvider, Provider<ReportDraft> draftProvider,
      Provider<StepCompletionListener> listenerProvider) {
    // Static entry point with the same effect as the constructor.
    return new MultiSelectStepPresenterFactory(useCaseProvider, errorMapperProvider, stepProvider, draftProvider, listenerProvider);
  }

  public static MultiSelectStepPresenter newInstance(Provider<MultiSelectStepUseCase> useCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<SetStep> stepProvider,
      Provider<ReportDraft> draftProvider, Provider<StepCompletionListener> listenerProvider) {
    // Argument order must match the presenter constructor: use case, error mapper, step, draft,
    // listener.
    return new MultiSelectStepPresenter(useCaseProvider.get(), errorMapperProvider.get(), stepProvider.get(), draftProvider.get(), listenerProvider.get());
  }
}
