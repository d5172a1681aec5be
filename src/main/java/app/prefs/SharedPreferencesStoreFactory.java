/*
 * Builds a SharedPreferencesStore from a SharedPreferences provider and a Gson provider. get()
 * delegates to the static provideStore, which asks both providers on each call, so every call
 * returns a new store and nothing is cached here.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class SharedPreferencesStoreFactory implements javax.inject.Provider<SharedPreferencesStore> {
  private final javax.inject.Provider<SharedPreferences> prefsProvider;

  private final javax.inject.Provider<Gson> serializerProvider;

  public SharedPreferencesStoreFactory(javax.inject.Provider<SharedPreferences> prefsProvider, javax.inject.Provider<Gson> serializerProvider) {
    this.prefsProvider = prefsProvider;
    this.serializerProvider = serializerProvider;
  }

  public static SharedPreferencesStoreFactory create(javax.inject.Provider<SharedPreferences> prefsProvider, javax.inject.Provider<Gson> serializerProvider    ) {
    return new SharedPreferencesStoreFactory(prefsProvider, serializerProvider);
  }

  /**
   * Both providers must be non-null, and their results go straight to the package-private store
   * constructor.
   */
  public static SharedPreferencesStore provideStore(javax.inject.Provider<SharedPreferences> prefsProvider, javax.inject.Provider<Gson> serializerProvider) {
    return new SharedPreferencesStore(prefsProvider.get(), serializerProvider.get());
  }

  @Override
  public SharedPreferencesStore get() {
    return provideStore(prefsProvider, serializerProvider);
  }
}
