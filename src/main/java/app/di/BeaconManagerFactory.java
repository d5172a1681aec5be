/*
 * Provider for BeaconManager: each get() resolves a Context from contextProvider and calls
 * ApplicationModule.provideBeaconManager with it. Nothing is kept here, so every get() repeats the
 * module call, parser setup included. A null result raises a NullPointerException.
 */
package app.di;

import android.content.Context;

import org.altbeacon.beacon.BeaconManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BeaconManagerFactory implements Provider<BeaconManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public BeaconManagerFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BeaconManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new BeaconManagerFactory(module, contextProvider);
  }

  public static BeaconManager provideBeaconManager(ApplicationModule instance,
      Provider<Context> contextProvider) {
    // The Context is resolved here, so code already holding one can call proxyProvideBeaconManager
    // directly.
    return proxyProvideBeaconManager(instance, contextProvider.get());
  }

  public static BeaconManager proxyProvideBeaconManager(ApplicationModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideBeaconManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BeaconManager get() {
    return provideBeaconManager(module, contextProvider);
  }
}
