/*
 * Provider that builds a new LocationPermissions on every get(), taking a Context from the
 * injected provider each time. create wraps a provider; newInstance does the construction and can
 * also be called statically.
 */
package app.permission;

import android.content.Context;

import javax.inject.Provider;

public final class LocationPermissionsFactory implements Provider {
  private final Provider<Context> contextProvider;

  public LocationPermissionsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationPermissions get() {
    return newInstance(contextProvider);
  }

  public static LocationPermissionsFactory create(Provider<Context> contextProvider) {
    return new LocationPermissionsFactory(contextProvider);
  }

  public static LocationPermissions newInstance(Provider<Context> contextProvider) {
    return new LocationPermissions(contextProvider.get());
  }
}
