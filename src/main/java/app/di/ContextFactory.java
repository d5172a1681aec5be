/*
 * Provider that returns the ActivityModule's activity typed as Context, unlike
 * ApplicationContextFactory, which yields the application. get() goes through provideContext and
 * proxyProvideContext, where a null becomes a NullPointerException.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Provider<Context> {
  private final ActivityModule module;

  public ContextFactory(ActivityModule module) {
    this.module = module;
  }

  public static ContextFactory create(ActivityModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(ActivityModule instance) {
    return proxyProvideContext(instance);
  }

  public static Context proxyProvideContext(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
