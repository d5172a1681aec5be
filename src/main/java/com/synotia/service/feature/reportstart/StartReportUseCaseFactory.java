package com.synotia.service.feature.reportstart;

import provider.InstanceProvider;
import app.repository.ReportDataSource;

/**
 * Every get builds a new use case and resolves the repository provider again.
 */
public final class StartReportUseCaseFactory implements InstanceProvider<StartReportUseCase> {
  private final InstanceProvider<ReportDataSource> repositoryProvider;

  public StartReportUseCaseFactory(InstanceProvider<ReportDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StartReportUseCase get() {
    return newInstance(repositoryProvider);
  }

  public static StartReportUseCaseFactory create(
      InstanceProvider<ReportDataSource> repositoryProvider) {
    return new StartReportUseCaseFactory(repositoryProvider);
  }

  /**
   * Static form for callers that hold the provider but not a factory instance.
   */
  public static StartReportUseCase newInstance(InstanceProvider<ReportDataSource> repositoryProvider) {
    return new StartReportUseCase(repositoryProvider.get());
  }
}
