/*
 * Provider for KeyValueStore: get() resolves a SharedPreferencesStore from cacheProvider and
 * passes it to ApplicationModule.provideCacheManager, which returns it typed as the interface.
 * Nothing is cached here, so whether repeated get() calls share one store depends only on
 * cacheProvider.
 */
package app.di;

import app.prefs.KeyValueStore;
import app.prefs.SharedPreferencesStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheManagerFactory implements Provider<KeyValueStore> {
  private final ApplicationModule module;

  private final Provider<SharedPreferencesStore> cacheProvider;

  public CacheManagerFactory(ApplicationModule module,
      Provider<SharedPreferencesStore> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  public static CacheManagerFactory create(ApplicationModule module,
      Provider<SharedPreferencesStore> cacheProvider) {
    return new CacheManagerFactory(module, cacheProvider);
  }

  public static KeyValueStore provideCacheManager(ApplicationModule instance,
      Provider<SharedPreferencesStore> cacheProvider) {
    return proxyProvideCacheManager(instance, cacheProvider.get());
  }

  public static KeyValueStore proxyProvideCacheManager(ApplicationModule instance,
      SharedPreferencesStore cache) {
    // A null store from cacheProvider comes straight back from the module and fails this check
    // with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideCacheManager(cache), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public KeyValueStore get() {
    return provideCacheManager(module, cacheProvider);
  }
}
