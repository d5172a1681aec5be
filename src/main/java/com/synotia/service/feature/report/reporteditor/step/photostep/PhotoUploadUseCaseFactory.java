package com.synotia.service.feature.report.reporteditor.step.photostep;

import app.repository.PhotoUploader;

import l8.a_2;

/**
 * Builds a PhotoUploadUseCase around the uploader from the provider, and builds a new use case on
 * every get() call.
 */
public final class PhotoUploadUseCaseFactory implements a_2 {
  private final a_2<PhotoUploader> repositoryProvider;

  public PhotoUploadUseCaseFactory(a_2<PhotoUploader> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PhotoUploadUseCase get() {
    return newInstance(repositoryProvider);
  }

  public static PhotoUploadUseCaseFactory create(a_2<PhotoUploader> repositoryProvider) {
    return new PhotoUploadUseCaseFactory(repositoryProvider);
  }

  public static PhotoUploadUseCase newInstance(a_2<PhotoUploader> repositoryProvider) {
    return new PhotoUploadUseCase(repositoryProvider.get());
  }
}
