/*
 * Injection provider that builds a new ReportNavigator on every get from the current values of its
 * context, DataSource and ViewHelper providers. The static create and provide methods let callers
 * build the factory or a navigator without an instance.
 */
package app.navigation;

import android.content.Context;

import javax.inject.Provider;

import app.ui.ViewHelper;
import app.ui.DataSource;

public final class ReportNavigatorFactory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<DataSource> launcherProvider;

  private final Provider<ViewHelper> navigatorProvider;

  public ReportNavigatorFactory(
      Provider<Context> contextProvider,
      Provider<DataSource> launcherProvider,
      Provider<ViewHelper> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.launcherProvider = launcherProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ReportNavigator get() {
    return provide(contextProvider, launcherProvider, navigatorProvider);
  }

  public static ReportNavigatorFactory create(
      Provider<Context> contextProvider,
      Provider<DataSource> launcherProvider,
      Provider<ViewHelper> navigatorProvider) {
    return new ReportNavigatorFactory(contextProvider, launcherProvider, navigatorProvider);
  }

  /**
   * Each dependency is fetched once per call, in the constructor's argument order.
   */
  public static ReportNavigator provide(
      Provider<Context> contextProvider,
      Provider<DataSource> launcherProvider,
      Provider<ViewHelper> navigatorProvider) {
    return new ReportNavigator(
        contextProvider.get(), launcherProvider.get(), navigatorProvider.get());
  }
}
