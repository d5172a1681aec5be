/*
 * Provider that builds a new StartReportUseCase on each get, taking the report data source from
 * its provider at that moment. create wraps a provider in a factory, and newInstance builds a use
 * case directly.
 */
package com.synotia.service.feature.reportstart;

import javax.inject.Provider;
import app.repository.ReportDataSource;

public final class StartReportUseCaseFactory implements Provider<StartReportUseCase> {
  private final Provider<ReportDataSource> repositoryProvider;

  public StartReportUseCaseFactory(Provider<ReportDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StartReportUseCase get() {
    return newInstance(repositoryProvider);
  }

  public static StartReportUseCaseFactory create(
      Provider<ReportDataSource> repositoryProvider) {
    return new StartReportUseCaseFactory(repositoryProvider);
  }

  public static StartReportUseCase newInstance(Provider<ReportDataSource> repositoryProvider) {
    return new StartReportUseCase(repositoryProvider.get());
  }
}
