package app.report.task;

import app.repository.DiagnosisDataSource;

import l8.a_2;

/**
 * get() creates a new SaveStepsTask each time, asking the provider for the repository at each
 * creation.
 */
public final class SaveStepsTaskFactory implements a_2 {
  private final a_2<DiagnosisDataSource> repositoryProvider;

  public SaveStepsTaskFactory(a_2<DiagnosisDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveStepsTask get() {
    return newInstance(repositoryProvider);
  }

  public static SaveStepsTaskFactory create(
      a_2<DiagnosisDataSource> repositoryProvider) {
    return new SaveStepsTaskFactory(repositoryProvider);
  }

  public static SaveStepsTask newInstance(a_2<DiagnosisDataSource> repositoryProvider) {
    return new SaveStepsTask(repositoryProvider.get());
  }
}
