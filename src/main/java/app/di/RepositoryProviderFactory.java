package app.di;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;

import app.session.UserCache;
import app.repository.UserRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies UserRepository through provideSyncRepository, and is the one factory here that also
 * takes a UserCache. Without a DoubleCheck wrapper, each get() builds a new one.
 */
public final class RepositoryProviderFactory implements Provider<UserRepository> {
  private final ApplicationModule module;

  private final Provider<ServiceApi> serviceProvider;

  private final Provider<ErrorHandler> responseProvider;

  /**
   * The Provider<UserCache> passed in is queried on every get(). In the component this is a
   * RepositoryModule, which is not wrapped in DoubleCheck.
   */
  private final Provider<UserCache> storageProvider;

  public RepositoryProviderFactory(ApplicationModule module, Provider<ServiceApi> serviceProvider,
      Provider<ErrorHandler> responseProvider, Provider<UserCache> storageProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.responseProvider = responseProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public UserRepository get() {
    return provideInstance(module, serviceProvider, responseProvider, storageProvider);
  }

  public static RepositoryProviderFactory create(ApplicationModule module,
      Provider<ServiceApi> serviceProvider, Provider<ErrorHandler> responseProvider,
      Provider<UserCache> storageProvider) {
    return new RepositoryProviderFactory(module, serviceProvider, responseProvider, storageProvider);
  }

  public static UserRepository provideInstance(ApplicationModule module,
      Provider<ServiceApi> serviceProvider, Provider<ErrorHandler> responseProvider,
      Provider<UserCache> storageProvider) {
    // Lookup order is ServiceApi, then ErrorHandler, then UserCache. A failure in one skips the rest
    // and the module call.
    return proxyProvideRepository(module, serviceProvider.get(), responseProvider.get(), storageProvider.get());
  }

  public static UserRepository proxyProvideRepository(ApplicationModule instance,
      ServiceApi serviceApi, ErrorHandler errorHandler, UserCache storage) {
    // A null from provideSyncRepository becomes NullPointerException here.
    return Preconditions.checkNotNull(instance.provideSyncRepository(serviceApi, errorHandler, storage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
