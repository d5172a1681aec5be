package app.permission;

import android.content.Context;

import l8.a_2;

/**
 * Each get() builds a new LocationPermissions, reading the context from the provider at that
 * moment.
 */
public final class LocationPermissionsFactory implements a_2 {
  private final a_2<Context> contextProvider;

  public LocationPermissionsFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationPermissions get() {
    return newInstance(contextProvider);
  }

  public static LocationPermissionsFactory create(a_2<Context> contextProvider) {
    return new LocationPermissionsFactory(contextProvider);
  }

  /**
   * contextProvider.get() runs once per instance created.
   */
  public static LocationPermissions newInstance(a_2<Context> contextProvider) {
    return new LocationPermissions(contextProvider.get());
  }
}
