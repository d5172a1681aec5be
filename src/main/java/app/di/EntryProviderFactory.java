package app.di;

import app.repository.BeaconSource;

import da.j_2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the BeaconSource from the module without caching it. Each get() asks the j_2 provider
 * again and calls the module again.
 */
public final class EntryProviderFactory implements Provider<BeaconSource> {
  private final ApplicationModule module;

  private final Provider<j_2> entryProvider;

  public EntryProviderFactory(ApplicationModule module, Provider<j_2> entryProvider) {
    this.module = module;
    this.entryProvider = entryProvider;
  }

  @Override
  public BeaconSource get() {
    return provideInstance(module, entryProvider);
  }

  public static EntryProviderFactory create(ApplicationModule module,
      Provider<j_2> entryProvider) {
    return new EntryProviderFactory(module, entryProvider);
  }

  public static BeaconSource provideInstance(ApplicationModule module,
      Provider<j_2> entryProvider) {
    return proxyProvideEntry(module, entryProvider.get());
  }

  public static BeaconSource proxyProvideEntry(ApplicationModule instance,
      j_2 beaconRanger) {
    // A null from provideBeaconRepository fails here with NullPointerException and never reaches
    // callers.
    return Preconditions.checkNotNull(instance.provideBeaconRepository(beaconRanger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
