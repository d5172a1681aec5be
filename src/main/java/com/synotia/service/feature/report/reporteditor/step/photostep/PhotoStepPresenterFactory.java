/*
 * Builds PhotoStepPresenter instances from six injection providers. Each get call resolves every
 * provider once through newInstance and hands the values to the package-private presenter
 * constructor. The providers therefore decide whether presenters share a step, a draft or use
 * cases.
 */
package com.synotia.service.feature.report.reporteditor.step.photostep;

import com.synotia.service.data.model.PhotoStep;
import com.synotia.service.data.model.ReportDraft;

import app.error.ErrorMapper;

import javax.inject.Provider;

import usecase.PhotoStepUseCase;

import app.report.photo.PhotoStepSync;

public final class PhotoStepPresenterFactory implements Provider {
  private final Provider<PhotoStepUseCase> useCaseProvider;

  private final Provider<PhotoStep> stepProvider;

  /**
   * The upload use case lives in this factory's own package, next to the presenter.
   */
  private final Provider<PhotoUploadUseCase> uploadUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<ReportDraft> draftProvider;

  private final Provider<PhotoStepSync> syncProvider;

  /**
   * The providers are kept unresolved; nothing is created until get is called.
   */
  public PhotoStepPresenterFactory(Provider<PhotoStepUseCase> useCaseProvider,
      Provider<PhotoStep> stepProvider, Provider<PhotoUploadUseCase> uploadUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<ReportDraft> draftProvider,
      Provider<PhotoStepSync> syncProvider) {
    this.useCaseProvider = useCaseProvider;
    this.stepProvider = stepProvider;
    this.uploadUseCaseProvider = uploadUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.draftProvider = draftProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public PhotoStepPresenter get() {
    // Each call yields a new presenter.
    return newInstance(useCaseProvider, stepProvider, uploadUseCaseProvider, errorMapperProvider, draftProvider, syncProvider);
  }

  public static PhotoStepPresenterFactory create(Provider<PhotoStepUseCase> useCaseProvider,
      Provider<PhotoStep> stepProvider, Provider<PhotoUploadUseCase> uploadUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<ReportDraft> draftProvider,
      Provider<PhotoStepSync> syncProvider) {
    // Static entry point with the same effect as the constructor.
    return new PhotoStepPresenterFactory(useCaseProvider, stepProvider, uploadUseCaseProvider, errorMapperProvider, draftProvider, syncProvider);
  }

  public static PhotoStepPresenter newInstance(Provider<PhotoStepUseCase> useCaseProvider,
      Provider<PhotoStep> stepProvider, Provider<PhotoUploadUseCase> uploadUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<ReportDraft> draftProvider,
      Provider<PhotoStepSync> syncProvider) {
    // Order matches the presenter constructor (use case, step, upload use case, error mapper,
    // draft, sync), not the order in which the presenter declares its fields.
    return new PhotoStepPresenter(useCaseProvider.get(), stepProvider.get(), uploadUseCaseProvider.get(), errorMapperProvider.get(), draftProvider.get(), syncProvider.get());
  }
}
