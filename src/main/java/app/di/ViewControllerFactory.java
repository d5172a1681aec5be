/*
 * Provider for DataSource: each get() resolves an Activity from activityProvider and passes it to
 * ActivityModule.createViewController. That method wraps it in a new ActivityDataSource, so every
 * get() yields a separate object.
 */
package app.di;

import android.app.Activity;

import app.ui.DataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewControllerFactory implements Provider<DataSource> {
  private final ActivityModule module;

  private final Provider<Activity> activityProvider;

  public ViewControllerFactory(ActivityModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ViewControllerFactory create(ActivityModule module,
      Provider<Activity> activityProvider) {
    return new ViewControllerFactory(module, activityProvider);
  }

  public static DataSource provideViewController(ActivityModule instance,
      Provider<Activity> activityProvider) {
    return proxyProvideViewController(instance, activityProvider.get());
  }

  public static DataSource proxyProvideViewController(ActivityModule instance,
      Activity activity) {
    // A null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.createViewController(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DataSource get() {
    return provideViewController(module, activityProvider);
  }
}
