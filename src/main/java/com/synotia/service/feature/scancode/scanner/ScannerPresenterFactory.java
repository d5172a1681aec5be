/*
 * Provider that builds a new ScannerPresenter on each get, reading the scanner use case from its
 * provider at that time. create builds the factory, and newInstance builds a presenter from any
 * such provider.
 */
package com.synotia.service.feature.scancode.scanner;

import javax.inject.Provider;
import scanning.ScannerUseCase;

public final class ScannerPresenterFactory implements Provider<ScannerPresenter> {
  private final Provider<ScannerUseCase> useCaseProvider;

  public ScannerPresenterFactory(Provider<ScannerUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ScannerPresenter get() {
    return newInstance(useCaseProvider);
  }

  public static ScannerPresenterFactory create(Provider<ScannerUseCase> useCaseProvider) {
    return new ScannerPresenterFactory(useCaseProvider);
  }

  public static ScannerPresenter newInstance(Provider<ScannerUseCase> useCaseProvider) {
    return new ScannerPresenter(useCaseProvider.get());
  }
}
