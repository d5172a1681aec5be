/*
 * Provider that creates a new SaveStepsTask on every get(), taking the repository from the
 * injected provider each time. create wraps a provider; newInstance builds the task from within
 * this package, since the task's constructor is package-private.
 */
package app.report.task;

import app.repository.DiagnosisDataSource;

import javax.inject.Provider;

public final class SaveStepsTaskFactory implements Provider {
  private final Provider<DiagnosisDataSource> repositoryProvider;

  public SaveStepsTaskFactory(Provider<DiagnosisDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveStepsTask get() {
    return newInstance(repositoryProvider);
  }

  public static SaveStepsTaskFactory create(
      Provider<DiagnosisDataSource> repositoryProvider) {
    return new SaveStepsTaskFactory(repositoryProvider);
  }

  public static SaveStepsTask newInstance(Provider<DiagnosisDataSource> repositoryProvider) {
    return new SaveStepsTask(repositoryProvider.get());
  }
}
