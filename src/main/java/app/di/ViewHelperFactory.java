/*
 * Provider for ViewHelper: each get() resolves an Activity from activityProvider and passes it to
 * ActivityModule.createViewHelper. That method wraps it in a new ActivityViewHelper, so every
 * get() yields a separate object.
 */
package app.di;

import android.app.Activity;

import app.ui.ViewHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewHelperFactory implements Provider<ViewHelper> {
  private final ActivityModule module;

  private final Provider<Activity> activityProvider;

  public ViewHelperFactory(ActivityModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ViewHelperFactory create(ActivityModule module,
      Provider<Activity> activityProvider) {
    return new ViewHelperFactory(module, activityProvider);
  }

  public static ViewHelper provideViewHelper(ActivityModule instance,
      Provider<Activity> activityProvider) {
    return proxyProvideViewHelper(instance, activityProvider.get());
  }

  public static ViewHelper proxyProvideViewHelper(ActivityModule instance,
      Activity activity) {
    // A null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.createViewHelper(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewHelper get() {
    return provideViewHelper(module, activityProvider);
  }
}
