/*
 * Supplies a DeviceDataSource by calling ApplicationModule.provideStatusRepository with a
 * ServiceApi and an ErrorHandler read from the stored providers. get() delegates to
 * provideInstance, which calls both providers afresh on every invocation, ServiceApi before
 * ErrorHandler, and then to proxyProvideService, whose null check turns a null module result into
 * a NullPointerException. create only wraps the three arguments; nothing is resolved until get()
 * runs.
 */
package app.di;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;

import app.repository.DeviceDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceProviderFactory implements Provider<DeviceDataSource> {
  private final ApplicationModule module;

  private final Provider<ServiceApi> serviceProvider;

  private final Provider<ErrorHandler> responseProvider;

  public ServiceProviderFactory(ApplicationModule module, Provider<ServiceApi> serviceProvider,
      Provider<ErrorHandler> responseProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.responseProvider = responseProvider;
  }

  @Override
  public DeviceDataSource get() {
    // Each call builds afresh; the component keeps this factory inside DoubleCheck as
    // clientProvider, so getStatusRepository() sees one instance.
    return provideInstance(module, serviceProvider, responseProvider);
  }

  public static ServiceProviderFactory create(ApplicationModule module,
      Provider<ServiceApi> serviceProvider, Provider<ErrorHandler> responseProvider) {
    return new ServiceProviderFactory(module, serviceProvider, responseProvider);
  }

  public static DeviceDataSource provideInstance(ApplicationModule module,
      Provider<ServiceApi> serviceProvider, Provider<ErrorHandler> responseProvider) {
    return proxyProvideService(module, serviceProvider.get(), responseProvider.get());
  }

  public static DeviceDataSource proxyProvideService(ApplicationModule instance,
      ServiceApi serviceApi, ErrorHandler errorHandler) {
    return Preconditions.checkNotNull(instance.provideStatusRepository(serviceApi, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
