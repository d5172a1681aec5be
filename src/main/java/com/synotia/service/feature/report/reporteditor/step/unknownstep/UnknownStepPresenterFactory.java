/*
 * Creates UnknownStepPresenter objects for dependency injection from a step provider and a draft
 * provider. Both providers are read only when a presenter is requested, so each get() returns a
 * new presenter built from the values the providers hold at that moment.
 */
package com.synotia.service.feature.report.reporteditor.step.unknownstep;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.Step;

import javax.inject.Provider;

public final class UnknownStepPresenterFactory implements Provider {
  private final Provider<Step> stepProvider;

  private final Provider<ReportDraft> draftProvider;

  public UnknownStepPresenterFactory(Provider<Step> stepProvider,
      Provider<ReportDraft> draftProvider) {
    this.stepProvider = stepProvider;
    this.draftProvider = draftProvider;
  }

  @Override
  public UnknownStepPresenter get() {
    return newInstance(stepProvider, draftProvider);
  }

  public static UnknownStepPresenterFactory create(Provider<Step> stepProvider,
      Provider<ReportDraft> draftProvider) {
    return new UnknownStepPresenterFactory(stepProvider, draftProvider);
  }

  /**
   * Reads the step first and the draft second, which matches the order of the package-private
   * constructor.
   */
  public static UnknownStepPresenter newInstance(Provider<Step> stepProvider,
      Provider<ReportDraft> draftProvider) {
    return new UnknownStepPresenter(stepProvider.get(), draftProvider.get());
  }
}
