package com.synotia.service.feature.scancode.scanner;

import provider.InstanceProvider;
import scanning.ScannerUseCase;

/**
 * Every get builds a new presenter and resolves the use case provider again, so no presenter is
 * shared between calls.
 */
public final class ScannerPresenterFactory implements InstanceProvider<ScannerPresenter> {
  private final InstanceProvider<ScannerUseCase> useCaseProvider;

  public ScannerPresenterFactory(InstanceProvider<ScannerUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ScannerPresenter get() {
    return newInstance(useCaseProvider);
  }

  public static ScannerPresenterFactory create(InstanceProvider<ScannerUseCase> useCaseProvider) {
    return new ScannerPresenterFactory(useCaseProvider);
  }

  public static ScannerPresenter newInstance(InstanceProvider<ScannerUseCase> useCaseProvider) {
    return new ScannerPresenter(useCaseProvider.get());
  }
}
