package app.report.task;

import app.repository.ReportDataSource;

import l8.a_2;

/**
 * get() creates a new LoadStepWrapperTask on every call, with the repository fetched from the
 * provider each time.
 */
public final class LoadStepWrapperTaskFactory implements a_2 {
  private final a_2<ReportDataSource> repositoryProvider;

  public LoadStepWrapperTaskFactory(a_2<ReportDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadStepWrapperTask get() {
    return newInstance(repositoryProvider);
  }

  public static LoadStepWrapperTaskFactory create(
      a_2<ReportDataSource> repositoryProvider) {
    return new LoadStepWrapperTaskFactory(repositoryProvider);
  }

  public static LoadStepWrapperTask newInstance(
      a_2<ReportDataSource> repositoryProvider) {
    return new LoadStepWrapperTask(repositoryProvider.get());
  }
}
