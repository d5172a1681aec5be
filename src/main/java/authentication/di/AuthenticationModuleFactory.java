/*
 * Provides an Authenticator on each get call by fetching a LoginManager from the injected provider
 * and passing it to AuthenticationModule.provideAuthenticator. Nothing is cached here, so whether
 * callers share one instance depends on the provider passed in.
 */
package authentication.di;

import javax.inject.Provider;

import authentication.Authenticator;
import dagger.internal.Preconditions;
import app.auth.LoginManager;

public final class AuthenticationModuleFactory implements Provider<Authenticator> {
  private final AuthenticationModule module;

  private final Provider<LoginManager> serviceProvider;

  public AuthenticationModuleFactory(AuthenticationModule module,
      Provider<LoginManager> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Authenticator get() {
    return provideInstance(module, serviceProvider);
  }

  public static AuthenticationModuleFactory create(AuthenticationModule module,
      Provider<LoginManager> serviceProvider) {
    return new AuthenticationModuleFactory(module, serviceProvider);
  }

  public static Authenticator provideInstance(AuthenticationModule module,
      Provider<LoginManager> serviceProvider) {
    // The LoginManager is read from the provider at call time, not at construction.
    return proxyProvideAuthenticator(module, serviceProvider.get());
  }

  public static Authenticator proxyProvideAuthenticator(AuthenticationModule instance,
      LoginManager authService) {
    // A null result from the module throws NullPointerException with this message, so callers
    // never receive a null Authenticator.
    return Preconditions.checkNotNull(instance.provideAuthenticator(authService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
