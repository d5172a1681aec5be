/*
 * Provider that calls ApplicationModule.provideGson on every get(), so each call yields a new Gson
 * with the Uri adapter registered. A null result raises a NullPointerException.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonFactory implements Provider<Gson> {
  private final ApplicationModule module;

  public GsonFactory(ApplicationModule module) {
    this.module = module;
  }

  public static GsonFactory create(ApplicationModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(ApplicationModule instance) {
    return proxyProvideGson(instance);
  }

  public static Gson proxyProvideGson(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
