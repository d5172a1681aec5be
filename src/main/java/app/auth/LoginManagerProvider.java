package app.auth;

import android.content.Context;

import inject.InstanceProvider;

import storage.AuthStateStore;

/**
 * Builds a new LoginManager on every get(); no instance is cached.
 */
public final class LoginManagerProvider implements InstanceProvider {
  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<AuthStateStore> authStoreProvider;

  public LoginManagerProvider(
      InstanceProvider<Context> contextProvider, InstanceProvider<AuthStateStore> authStoreProvider) {
    this.contextProvider = contextProvider;
    this.authStoreProvider = authStoreProvider;
  }

  @Override
  public LoginManager get() {
    return provide(contextProvider, authStoreProvider);
  }

  public static LoginManagerProvider create(
      InstanceProvider<Context> contextProvider, InstanceProvider<AuthStateStore> authStoreProvider) {
    return new LoginManagerProvider(contextProvider, authStoreProvider);
  }

  /**
   * Resolves both providers at call time, so each LoginManager gets what they return at that
   * moment.
   */
  public static LoginManager provide(
      InstanceProvider<Context> contextProvider, InstanceProvider<AuthStateStore> authStoreProvider) {
    return new LoginManager(contextProvider.get(), authStoreProvider.get());
  }
}
