package app.navigation;

import android.content.Context;

import inject.InstanceProvider;

import launch.ActivityNavigator;
import app.ui.DataSource;

/**
 * Builds a new ReportNavigator on every get(), resolving all three providers at that time.
 */
public final class ReportNavigatorFactory implements InstanceProvider {
  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<DataSource> launcherProvider;

  private final InstanceProvider<ActivityNavigator> navigatorProvider;

  public ReportNavigatorFactory(
      InstanceProvider<Context> contextProvider,
      InstanceProvider<DataSource> launcherProvider,
      InstanceProvider<ActivityNavigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.launcherProvider = launcherProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ReportNavigator get() {
    return provide(contextProvider, launcherProvider, navigatorProvider);
  }

  public static ReportNavigatorFactory create(
      InstanceProvider<Context> contextProvider,
      InstanceProvider<DataSource> launcherProvider,
      InstanceProvider<ActivityNavigator> navigatorProvider) {
    return new ReportNavigatorFactory(contextProvider, launcherProvider, navigatorProvider);
  }

  /**
   * Passes dependencies in the constructor's order: context, launcher, then navigator.
   */
  public static ReportNavigator provide(
      InstanceProvider<Context> contextProvider,
      InstanceProvider<DataSource> launcherProvider,
      InstanceProvider<ActivityNavigator> navigatorProvider) {
    return new ReportNavigator(
        contextProvider.get(), launcherProvider.get(), navigatorProvider.get());
  }
}
