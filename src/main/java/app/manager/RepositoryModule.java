/*
 * Provider of UserCache over a KeyValueStore: create keeps the store provider, get() asks it for a
 * store on each call, and newInstance builds a cache from a store already in hand.
 */
package app.manager;

import javax.inject.Provider;

import app.prefs.KeyValueStore;
import app.session.UserCache;

/**
 * Builds a new UserCache on every get().
 */
public final class RepositoryModule implements Provider<UserCache> {
  private final Provider<KeyValueStore> storeProvider;

  public RepositoryModule(Provider<KeyValueStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static RepositoryModule create(Provider<KeyValueStore> storeProvider) {
    return new RepositoryModule(storeProvider);
  }

  public static UserCache newInstance(KeyValueStore store) {
    return new UserCache(store);
  }

  @Override
  public UserCache get() {
    return newInstance(storeProvider.get());
  }
}
