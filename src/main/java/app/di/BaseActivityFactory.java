/*
 * Provider that returns the ActivityModule's activity typed as BaseActivity, the same object the
 * activity and context providers return for that module. get() routes through provideBaseActivity
 * to proxyProvideBaseActivity, which turns a null into a NullPointerException.
 */
package app.di;

import base.BaseActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseActivityFactory implements Provider<BaseActivity> {
  private final ActivityModule module;

  public BaseActivityFactory(ActivityModule module) {
    this.module = module;
  }

  public static BaseActivityFactory create(ActivityModule module) {
    return new BaseActivityFactory(module);
  }

  public static BaseActivity provideBaseActivity(ActivityModule instance) {
    return proxyProvideBaseActivity(instance);
  }

  public static BaseActivity proxyProvideBaseActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.getBaseActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BaseActivity get() {
    return provideBaseActivity(module);
  }
}
