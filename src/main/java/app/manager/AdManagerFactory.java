/*
 * Provider of LocaleManager over a KeyValueStore: the store provider is asked again on each get(),
 * while newInstance builds one from a store the caller already holds, with no provider involved.
 */
package app.manager;

import javax.inject.Provider;

import app.prefs.KeyValueStore;
import locale.LocaleManager;

/**
 * Builds a new LocaleManager on every get().
 */
public final class AdManagerFactory implements Provider<LocaleManager> {
  private final Provider<KeyValueStore> storeProvider;

  public AdManagerFactory(Provider<KeyValueStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static AdManagerFactory create(Provider<KeyValueStore> storeProvider) {
    return new AdManagerFactory(storeProvider);
  }

  public static LocaleManager newInstance(KeyValueStore store) {
    return new LocaleManager(store);
  }

  @Override
  public LocaleManager get() {
    return newInstance(storeProvider.get());
  }
}
