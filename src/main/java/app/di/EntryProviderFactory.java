/*
 * Turns a BeaconManager into a BeaconSource by passing it to
 * ApplicationModule.provideBeaconRepository, with proxyProvideEntry rejecting a null result.
 * Unlike the other factories here, it needs neither a ServiceApi nor an ErrorHandler.
 */
package app.di;

import app.repository.BeaconSource;

import org.altbeacon.beacon.BeaconManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the BeaconSource from the module without caching it. Each get() asks the BeaconManager provider
 * again and calls the module again.
 */
public final class EntryProviderFactory implements Provider<BeaconSource> {
  private final ApplicationModule module;

  private final Provider<BeaconManager> entryProvider;

  public EntryProviderFactory(ApplicationModule module, Provider<BeaconManager> entryProvider) {
    this.module = module;
    this.entryProvider = entryProvider;
  }

  @Override
  public BeaconSource get() {
    return provideInstance(module, entryProvider);
  }

  public static EntryProviderFactory create(ApplicationModule module,
      Provider<BeaconManager> entryProvider) {
    return new EntryProviderFactory(module, entryProvider);
  }

  public static BeaconSource provideInstance(ApplicationModule module,
      Provider<BeaconManager> entryProvider) {
    // The component hands in its memoized BeaconManager provider, so this call gets the same
    // BeaconManager every time even though this class caches nothing.
    return proxyProvideEntry(module, entryProvider.get());
  }

  public static BeaconSource proxyProvideEntry(ApplicationModule instance,
      BeaconManager beaconRanger) {
    return Preconditions.checkNotNull(instance.provideBeaconRepository(beaconRanger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
