/*
 * Provider that creates a new LoadStepWrapperTask on every get(), taking the repository from the
 * injected provider each time. create wraps a provider; newInstance builds the task and must stay
 * in this package because the task's constructor is package-private.
 */
package app.report.task;

import app.repository.ReportDataSource;

import javax.inject.Provider;

public final class LoadStepWrapperTaskFactory implements Provider {
  private final Provider<ReportDataSource> repositoryProvider;

  public LoadStepWrapperTaskFactory(Provider<ReportDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadStepWrapperTask get() {
    return newInstance(repositoryProvider);
  }

  public static LoadStepWrapperTaskFactory create(
      Provider<ReportDataSource> repositoryProvider) {
    return new LoadStepWrapperTaskFactory(repositoryProvider);
  }

  public static LoadStepWrapperTask newInstance(
      Provider<ReportDataSource> repositoryProvider) {
    return new LoadStepWrapperTask(repositoryProvider.get());
  }
}
