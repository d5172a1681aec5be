package app.session;

import javax.inject.Provider;

import app.prefs.KeyValueStore;

/**
 * Builds a new SessionStore on every get(); all of them share the state in the KeyValueStore.
 */
public final class SessionStoreFactory implements Provider<SessionStore> {
  private final Provider<KeyValueStore> storeProvider;

  public SessionStoreFactory(Provider<KeyValueStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static SessionStoreFactory create(Provider<KeyValueStore> storeProvider) {
    return new SessionStoreFactory(storeProvider);
  }

  public static SessionStore newInstance(KeyValueStore store) {
    return new SessionStore(store);
  }

  @Override
  public SessionStore get() {
    return newInstance(storeProvider.get());
  }
}
