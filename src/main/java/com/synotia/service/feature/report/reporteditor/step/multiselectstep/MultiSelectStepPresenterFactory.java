package com.synotia.service.feature.report.reporteditor.step.multiselectstep;

import app.error.ErrorMapper;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.SetStep;

import l8.a_2;

import usecase.MultiSelectStepUseCase;

import stepflow.StepCompletionListener;

/**
 * Builds a MultiSelectStepPresenter from five providers, and builds a new presenter on every get()
 * call.
 */
public final class MultiSelectStepPresenterFactory implements a_2 {
  private final a_2<MultiSelectStepUseCase> useCaseProvider;

  private final a_2<ErrorMapper> errorMapperProvider;

  private final a_2<SetStep> stepProvider;

  private final a_2<ReportDraft> draftProvider;

  private final a_2<StepCompletionListener> listenerProvider;

  public MultiSelectStepPresenterFactory(a_2<MultiSelectStepUseCase> useCaseProvider,
      a_2<ErrorMapper> errorMapperProvider, a_2<SetStep> stepProvider,
      a_2<ReportDraft> draftProvider, a_2<StepCompletionListener> listenerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.stepProvider = stepProvider;
    this.draftProvider = draftProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public MultiSelectStepPresenter get() {
    // Delegates to newInstance, so both entry points build presenters the same way.
    return newInstance(useCaseProvider, errorMapperProvider, stepProvider, draftProvider, listenerProvider);
  }

  public static MultiSelectStepPresenterFactory create(
      a_2<MultiSelectStepUseCase> useCaseProvider, a_2<ErrorMapper> errorMapperProvider,
      a_2<SetStep> stepProvider, a_2<ReportDraft> draftProvider,
      a_2<StepCompletionListener> listenerProvider) {
    return new MultiSelectStepPresenterFactory(useCaseProvider, errorMapperProvider, stepProvider, draftProvider, listenerProvider);
  }

  public static MultiSelectStepPresenter newInstance(a_2<MultiSelectStepUseCase> useCaseProvider,
      a_2<ErrorMapper> errorMapperProvider, a_2<SetStep> stepProvider,
      a_2<ReportDraft> draftProvider, a_2<StepCompletionListener> listenerProvider) {
    // Argument order must match the presenter constructor: use case, error mapper, step, draft,
    // listener.
    return new MultiSelectStepPresenter(useCaseProvider.get(), errorMapperProvider.get(), stepProvider.get(), draftProvider.get(), listenerProvider.get());
  }
}
