package app.report.task;

import app.repository.DiagnosisDataSource;

import l8.a_2;

/**
 * get() creates a new DiagnosisPollTask each call; the repository comes from the provider at each
 * creation.
 */
public final class DiagnosisPollTaskFactory implements a_2 {
  private final a_2<DiagnosisDataSource> repositoryProvider;

  public DiagnosisPollTaskFactory(a_2<DiagnosisDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DiagnosisPollTask get() {
    return newInstance(repositoryProvider);
  }

  public static DiagnosisPollTaskFactory create(
      a_2<DiagnosisDataSource> repositoryProvider) {
    return new DiagnosisPollTaskFactory(repositoryProvider);
  }

  public static DiagnosisPollTask newInstance(
      a_2<DiagnosisDataSource> repositoryProvider) {
    return new DiagnosisPollTask(repositoryProvider.get());
  }
}
