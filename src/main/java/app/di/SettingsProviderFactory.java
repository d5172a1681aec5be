/*
 * Supplies a DiagnosisDataSource through ApplicationModule.provideDeviceRepository, fed a
 * ServiceApi and an ErrorHandler from the stored providers. get() runs provideInstance, which
 * resolves both providers on each call, then proxyProvideSettings, which throws
 * NullPointerException with its message if the module returns null. create only stores the
 * arguments, so nothing is resolved until the first get().
 */
package app.di;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;

import app.repository.DiagnosisDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsProviderFactory implements Provider<DiagnosisDataSource> {
  private final ApplicationModule module;

  private final Provider<ServiceApi> serviceProvider;

  private final Provider<ErrorHandler> responseProvider;

  public SettingsProviderFactory(ApplicationModule module, Provider<ServiceApi> serviceProvider,
      Provider<ErrorHandler> responseProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.responseProvider = responseProvider;
  }

  @Override
  public DiagnosisDataSource get() {
    // Without caching here, each call invokes the module again; the component's DoubleCheck around
    // settingsApiProvider is what keeps getDeviceRepository() and getRequestDataSource() on one
    // instance.
    return provideInstance(module, serviceProvider, responseProvider);
  }

  public static SettingsProviderFactory create(ApplicationModule module,
      Provider<ServiceApi> serviceProvider, Provider<ErrorHandler> responseProvider) {
    return new SettingsProviderFactory(module, serviceProvider, responseProvider);
  }

  public static DiagnosisDataSource provideInstance(ApplicationModule module,
      Provider<ServiceApi> serviceProvider, Provider<ErrorHandler> responseProvider) {
    return proxyProvideSettings(module, serviceProvider.get(), responseProvider.get());
  }

  public static DiagnosisDataSource proxyProvideSettings(ApplicationModule instance,
      ServiceApi serviceApi, ErrorHandler errorHandler) {
    return Preconditions.checkNotNull(instance.provideDeviceRepository(serviceApi, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
