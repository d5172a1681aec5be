package app.prefs;

import android.content.SharedPreferences;

import k7.f_2;

/**
 * Provider that builds a new store on every get. Nothing is cached.
 */
public final class SharedPreferencesStoreFactory implements l8.a_2<SharedPreferencesStore> {
  private final l8.a_2<SharedPreferences> prefsProvider;

  private final l8.a_2<f_2> serializerProvider;

  public SharedPreferencesStoreFactory(l8.a_2<SharedPreferences> prefsProvider, l8.a_2<f_2> serializerProvider) {
    this.prefsProvider = prefsProvider;
    this.serializerProvider = serializerProvider;
  }

  public static SharedPreferencesStoreFactory create(l8.a_2<SharedPreferences> prefsProvider, l8.a_2<f_2> serializerProvider    ) {
    return new SharedPreferencesStoreFactory(prefsProvider, serializerProvider);
  }

  /**
   * Both providers are queried on each call, so the store uses whatever they return at that
   * moment.
   */
  public static SharedPreferencesStore provideStore(l8.a_2<SharedPreferences> prefsProvider, l8.a_2<f_2> serializerProvider) {
    return new SharedPreferencesStore(prefsProvider.get(), serializerProvider.get());
  }

  @Override
  public SharedPreferencesStore get() {
    return provideStore(prefsProvider, serializerProvider);
  }
}
