/*
 * Wires PermissionChecker into the components. create wraps a context provider, and newInstance
 * builds a checker from a context the caller already holds.
 */
package permissions;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds a new PermissionChecker on every get(), reading the context from the provider then.
 */
public final class PermissionCheckerFactory implements Provider<PermissionChecker> {
  private final Provider<Context> contextProvider;

  public PermissionCheckerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PermissionCheckerFactory create(Provider<Context> contextProvider) {
    return new PermissionCheckerFactory(contextProvider);
  }

  public static PermissionChecker newInstance(Context context) {
    return new PermissionChecker(context);
  }

  @Override
  public PermissionChecker get() {
    // In IdentifyDeviceComponentImpl the context provider is cached, so successive checkers share
    // one context.
    return newInstance(contextProvider.get());
  }
}
