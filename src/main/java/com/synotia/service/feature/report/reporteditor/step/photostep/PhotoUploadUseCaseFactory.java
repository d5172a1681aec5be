/*
 * Creates PhotoUploadUseCase instances by resolving the PhotoUploader provider once per get call
 * through newInstance and passing the result to the package-private constructor.
 */
package com.synotia.service.feature.report.reporteditor.step.photostep;

import app.repository.PhotoUploader;

import javax.inject.Provider;

public final class PhotoUploadUseCaseFactory implements Provider {
  private final Provider<PhotoUploader> repositoryProvider;

  public PhotoUploadUseCaseFactory(Provider<PhotoUploader> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PhotoUploadUseCase get() {
    return newInstance(repositoryProvider);
  }

  public static PhotoUploadUseCaseFactory create(Provider<PhotoUploader> repositoryProvider) {
    return new PhotoUploadUseCaseFactory(repositoryProvider);
  }

  /**
   * Each call builds a new use case around whatever uploader the provider returns.
   */
  public static PhotoUploadUseCase newInstance(Provider<PhotoUploader> repositoryProvider) {
    return new PhotoUploadUseCase(repositoryProvider.get());
  }
}
