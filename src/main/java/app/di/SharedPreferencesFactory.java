/*
 * Provider for SharedPreferences: get() resolves a Context and asks the module for the private
 * "default" preferences file, so every get() targets the same file name. A null result raises a
 * NullPointerException.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Provider<SharedPreferences> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferencesFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(ApplicationModule instance,
      Provider<Context> contextProvider) {
    // contextProvider.get() runs on every call; proxyProvideSharedPreferences skips it when the
    // Context is already known.
    return proxyProvideSharedPreferences(instance, contextProvider.get());
  }

  public static SharedPreferences proxyProvideSharedPreferences(ApplicationModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider);
  }
}
