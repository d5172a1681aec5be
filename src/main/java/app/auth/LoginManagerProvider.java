/*
 * Injection provider that builds a new LoginManager on every get, pulling the context and session
 * store from their providers at that moment. The static create and provide methods let callers
 * build the factory or a manager without an instance.
 */
package app.auth;

import android.content.Context;

import javax.inject.Provider;

import app.session.SessionStore;

public final class LoginManagerProvider implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<SessionStore> authStoreProvider;

  public LoginManagerProvider(
      Provider<Context> contextProvider, Provider<SessionStore> authStoreProvider) {
    this.contextProvider = contextProvider;
    this.authStoreProvider = authStoreProvider;
  }

  @Override
  public LoginManager get() {
    return provide(contextProvider, authStoreProvider);
  }

  public static LoginManagerProvider create(
      Provider<Context> contextProvider, Provider<SessionStore> authStoreProvider) {
    return new LoginManagerProvider(contextProvider, authStoreProvider);
  }

  public static LoginManager provide(
      Provider<Context> contextProvider, Provider<SessionStore> authStoreProvider) {
    // Each call makes a separate LoginManager with its own client holder and in-flight flag.
    return new LoginManager(contextProvider.get(), authStoreProvider.get());
  }
}
