/*
 * Supplies a UnitDataSource by calling ApplicationModule.provideNotificationRepository with a
 * ServiceApi and an ErrorHandler taken from the stored providers. get() goes through
 * provideInstance, which calls get() on both providers anew each time, ServiceApi first, and then
 * through proxyProvideCache, which refuses a null result. Nothing is cached in this class; the
 * component wraps it in DoubleCheck so one UnitDataSource is shared.
 */
package app.di;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;

import app.repository.UnitDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheProviderFactory implements Provider<UnitDataSource> {
  private final ApplicationModule module;

  private final Provider<ServiceApi> serviceProvider;

  private final Provider<ErrorHandler> responseProvider;

  public CacheProviderFactory(ApplicationModule module, Provider<ServiceApi> serviceProvider,
      Provider<ErrorHandler> responseProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.responseProvider = responseProvider;
  }

  @Override
  public UnitDataSource get() {
    return provideInstance(module, serviceProvider, responseProvider);
  }

  public static CacheProviderFactory create(ApplicationModule module,
      Provider<ServiceApi> serviceProvider, Provider<ErrorHandler> responseProvider) {
    return new CacheProviderFactory(module, serviceProvider, responseProvider);
  }

  public static UnitDataSource provideInstance(ApplicationModule module,
      Provider<ServiceApi> serviceProvider, Provider<ErrorHandler> responseProvider) {
    // Arguments evaluate left to right, so a failing ServiceApi lookup stops before the
    // ErrorHandler is fetched and before the module is called.
    return proxyProvideCache(module, serviceProvider.get(), responseProvider.get());
  }

  public static UnitDataSource proxyProvideCache(ApplicationModule instance,
      ServiceApi serviceApi, ErrorHandler errorHandler) {
    return Preconditions.checkNotNull(instance.provideNotificationRepository(serviceApi, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
