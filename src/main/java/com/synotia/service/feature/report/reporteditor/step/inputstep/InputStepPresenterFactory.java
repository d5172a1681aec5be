/*
 * Builds InputStepPresenter instances from five providers for dependency injection. get()
 * delegates to the static provideInstance, which pulls a value from each provider and passes them
 * to the package-private constructor, so the factory must stay in the presenter's package. Every
 * get() yields a new presenter built from whatever the providers return at that moment, and create
 * is a static shortcut for constructing the factory itself.
 */
package com.synotia.service.feature.report.reporteditor.step.inputstep;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ValueStep;

import app.error.ErrorMapper;
import javax.inject.Provider;
import navigation.StepCompletionListener;
import usecase.StepInteractor;

/**
 * Implements the raw Provider type, with get() narrowed to return InputStepPresenter.
 */
public final class InputStepPresenterFactory implements Provider {
  private final Provider<StepInteractor> interactorProvider;

  private final Provider<ValueStep> stepProvider;

  private final Provider<ReportDraft> draftProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<StepCompletionListener> navigatorProvider;

  public InputStepPresenterFactory(
      Provider<StepInteractor> interactorProvider,
      Provider<ValueStep> stepProvider,
      Provider<ReportDraft> draftProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<StepCompletionListener> navigatorProvider) {
    this.interactorProvider = interactorProvider;
    this.stepProvider = stepProvider;
    this.draftProvider = draftProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Asks every provider again on each call, so nothing is cached between presenters.
   */
  @Override
  public InputStepPresenter get() {
    return provideInstance(
        interactorProvider,
        stepProvider,
        draftProvider,
        errorMapperProvider,
        navigatorProvider);
  }

  /**
   * The argument order matches the InputStepPresenter constructor: interactor, step, draft, error
   * mapper, navigator. This differs from SelsaNorPresenterFactory, so calls can't be copied
   * between them.
   */
  public static InputStepPresenter provideInstance(
      Provider<StepInteractor> interactorProvider,
      Provider<ValueStep> stepProvider,
      Provider<ReportDraft> draftProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<StepCompletionListener> navigatorProvider) {
    // Providers are resolved left to right in constructor argument order, one get() each; if one
    // throws, the later ones are not asked and no presenter is created.
    return new InputStepPresenter(
        interactorProvider.get(),
        stepProvider.get(),
        draftProvider.get(),
        errorMapperProvider.get(),
        navigatorProvider.get());
  }

  /**
   * Only stores the providers; none of them is asked for a value until get() runs.
   */
  public static InputStepPresenterFactory create(
      Provider<StepInteractor> interactorProvider,
      Provider<ValueStep> stepProvider,
      Provider<ReportDraft> draftProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<StepCompletionListener> navigatorProvider) {
    return new InputStepPresenterFactory(
        interactorProvider, stepProvider, draftProvider, errorMapperProvider, navigatorProvider);
  }
}
