/*
 * Provider that returns the application from an ApplicationModule as a Context. get() routes
 * through provideContext to proxyProvideContext, which turns a null from getContext into a
 * NullPointerException instead of returning it.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationContextFactory implements Provider<Context> {
  private final ApplicationModule module;

  public ApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  public static ApplicationContextFactory create(ApplicationModule module) {
    return new ApplicationContextFactory(module);
  }

  public static Context provideContext(ApplicationModule instance) {
    return proxyProvideContext(instance);
  }

  public static Context proxyProvideContext(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
