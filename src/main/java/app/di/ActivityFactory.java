/*
 * Supplies the Activity held by an ActivityModule as a Provider. get() passes the stored module to
 * provideActivity, which delegates to proxyProvideActivity. There, a null from the module becomes
 * a NullPointerException carrying the given message instead of being returned.
 */
package app.di;

import android.app.Activity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityFactory implements Provider<Activity> {
  private final ActivityModule module;

  public ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  public static ActivityFactory create(ActivityModule module) {
    return new ActivityFactory(module);
  }

  public static Activity provideActivity(ActivityModule instance) {
    return proxyProvideActivity(instance);
  }

  public static Activity proxyProvideActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }
}
