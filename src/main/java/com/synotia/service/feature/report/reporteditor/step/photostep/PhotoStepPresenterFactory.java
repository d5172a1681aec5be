package com.synotia.service.feature.report.reporteditor.step.photostep;

import com.synotia.service.data.model.PhotoStep;
import com.synotia.service.data.model.ReportDraft;

import app.error.ErrorMapper;

import l8.a_2;

import usecase.PhotoStepUseCase;

import photosync.PhotoStepSync;

/**
 * Builds a PhotoStepPresenter from six providers, and builds a new presenter on every get() call.
 */
public final class PhotoStepPresenterFactory implements a_2 {
  private final a_2<PhotoStepUseCase> useCaseProvider;

  private final a_2<PhotoStep> stepProvider;

  private final a_2<PhotoUploadUseCase> uploadUseCaseProvider;

  private final a_2<ErrorMapper> errorMapperProvider;

  private final a_2<ReportDraft> draftProvider;

  private final a_2<PhotoStepSync> syncProvider;

  public PhotoStepPresenterFactory(a_2<PhotoStepUseCase> useCaseProvider,
      a_2<PhotoStep> stepProvider, a_2<PhotoUploadUseCase> uploadUseCaseProvider,
      a_2<ErrorMapper> errorMapperProvider, a_2<ReportDraft> draftProvider,
      a_2<PhotoStepSync> syncProvider) {
    this.useCaseProvider = useCaseProvider;
    this.stepProvider = stepProvider;
    this.uploadUseCaseProvider = uploadUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.draftProvider = draftProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public PhotoStepPresenter get() {
    return newInstance(useCaseProvider, stepProvider, uploadUseCaseProvider, errorMapperProvider, draftProvider, syncProvider);
  }

  public static PhotoStepPresenterFactory create(a_2<PhotoStepUseCase> useCaseProvider,
      a_2<PhotoStep> stepProvider, a_2<PhotoUploadUseCase> uploadUseCaseProvider,
      a_2<ErrorMapper> errorMapperProvider, a_2<ReportDraft> draftProvider,
      a_2<PhotoStepSync> syncProvider) {
    return new PhotoStepPresenterFactory(useCaseProvider, stepProvider, uploadUseCaseProvider, errorMapperProvider, draftProvider, syncProvider);
  }

  public static PhotoStepPresenter newInstance(a_2<PhotoStepUseCase> useCaseProvider,
      a_2<PhotoStep> stepProvider, a_2<PhotoUploadUseCase> uploadUseCaseProvider,
      a_2<ErrorMapper> errorMapperProvider, a_2<ReportDraft> draftProvider,
      a_2<PhotoStepSync> syncProvider) {
    // The order follows the presenter constructor: use case, step, upload use case, error mapper,
    // draft, sync. This differs from the presenter's field order, so keep it aligned when changing
    // the signature.
    return new PhotoStepPresenter(useCaseProvider.get(), stepProvider.get(), uploadUseCaseProvider.get(), errorMapperProvider.get(), draftProvider.get(), syncProvider.get());
  }
}
