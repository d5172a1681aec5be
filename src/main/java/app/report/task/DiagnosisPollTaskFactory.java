/*
 * Provider that creates a new DiagnosisPollTask on every get(), taking the repository from the
 * injected provider each time. create wraps a provider; newInstance builds the task and must be
 * called from this package because the task's constructor is package-private.
 */
package app.report.task;

import app.repository.DiagnosisDataSource;

import javax.inject.Provider;

public final class DiagnosisPollTaskFactory implements Provider {
  private final Provider<DiagnosisDataSource> repositoryProvider;

  public DiagnosisPollTaskFactory(Provider<DiagnosisDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DiagnosisPollTask get() {
    return newInstance(repositoryProvider);
  }

  public static DiagnosisPollTaskFactory create(
      Provider<DiagnosisDataSource> repositoryProvider) {
    return new DiagnosisPollTaskFactory(repositoryProvider);
  }

  public static DiagnosisPollTask newInstance(
      Provider<DiagnosisDataSource> repositoryProvider) {
    return new DiagnosisPollTask(repositoryProvider.get());
  }
}
