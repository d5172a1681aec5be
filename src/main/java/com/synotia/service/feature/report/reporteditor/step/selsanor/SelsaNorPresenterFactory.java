/*
 * Supplies SelsaNorPresenter instances for dependency injection. create wraps five providers in a
 * factory, and get() hands them to the static provideInstance. That method resolves each provider
 * once and calls the package-private constructor, which is why the factory must live in the
 * presenter's package.
 */
package com.synotia.service.feature.report.reporteditor.step.selsanor;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ValueStep;

import app.error.ErrorMapper;
import javax.inject.Provider;
import navigation.StepCompletionListener;
import usecase.StepInteractor;

/**
 * Builds a SelsaNorPresenter from five providers. Each get() asks every provider again and creates
 * a new presenter.
 */
public final class SelsaNorPresenterFactory implements Provider {
  private final Provider<StepInteractor> interactorProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<ValueStep> stepProvider;

  private final Provider<ReportDraft> draftProvider;

  private final Provider<StepCompletionListener> navigatorProvider;

  /**
   * Only stores the providers; no value is requested until get() runs.
   */
  public SelsaNorPresenterFactory(
      Provider<StepInteractor> interactorProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<ValueStep> stepProvider,
      Provider<ReportDraft> draftProvider,
      Provider<StepCompletionListener> navigatorProvider) {
    this.interactorProvider = interactorProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.stepProvider = stepProvider;
    this.draftProvider = draftProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Returns the concrete presenter type, narrowing the raw Provider's Object result.
   */
  @Override
  public SelsaNorPresenter get() {
    return provideInstance(
        interactorProvider,
        errorMapperProvider,
        stepProvider,
        draftProvider,
        navigatorProvider);
  }

  /**
   * The argument order matches the SelsaNorPresenter constructor: interactor, error mapper, step,
   * draft, navigator. InputStepPresenterFactory uses a different order, so calls can't be copied
   * between them.
   */
  public static SelsaNorPresenter provideInstance(
      Provider<StepInteractor> interactorProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<ValueStep> stepProvider,
      Provider<ReportDraft> draftProvider,
      Provider<StepCompletionListener> navigatorProvider) {
    // Arguments are evaluated left to right, so the interactor provider is asked first; if any
    // provider throws, the later ones are not asked and no presenter is built.
    return new SelsaNorPresenter(
        interactorProvider.get(),
        errorMapperProvider.get(),
        stepProvider.get(),
        draftProvider.get(),
        navigatorProvider.get());
  }

  /**
   * Equivalent to calling the public constructor with the same five providers in the same order.
   */
  public static SelsaNorPresenterFactory create(
      Provider<StepInteractor> interactorProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<ValueStep> stepProvider,
      Provider<ReportDraft> draftProvider,
      Provider<StepCompletionListener> navigatorProvider) {
    return new SelsaNorPresenterFactory(
        interactorProvider,
        errorMapperProvider,
        stepProvider,
        draftProvider,
        navigatorProvider);
  }
}
