/*
 * Supplies a ReportDataSource by calling ApplicationModule.provideSettingsRepository with a
 * ServiceApi and an ErrorHandler obtained from the stored providers. get() forwards to
 * provideInstance, which queries both providers every time, and that forwards to
 * proxyProvideConfig, which throws NullPointerException if the module returns null. The static
 * methods let a caller build the value without an instance; the component memoizes this factory
 * with DoubleCheck.
 */
package app.di;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;

import app.repository.ReportDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigProviderFactory implements Provider<ReportDataSource> {
  private final ApplicationModule module;

  private final Provider<ServiceApi> serviceProvider;

  private final Provider<ErrorHandler> responseProvider;

  public ConfigProviderFactory(ApplicationModule module, Provider<ServiceApi> serviceProvider,
      Provider<ErrorHandler> responseProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.responseProvider = responseProvider;
  }

  @Override
  public ReportDataSource get() {
    return provideInstance(module, serviceProvider, responseProvider);
  }

  public static ConfigProviderFactory create(ApplicationModule module,
      Provider<ServiceApi> serviceProvider, Provider<ErrorHandler> responseProvider) {
    return new ConfigProviderFactory(module, serviceProvider, responseProvider);
  }

  public static ReportDataSource provideInstance(ApplicationModule module,
      Provider<ServiceApi> serviceProvider, Provider<ErrorHandler> responseProvider) {
    // No caching here: two direct calls to provideInstance invoke provideSettingsRepository twice.
    return proxyProvideConfig(module, serviceProvider.get(), responseProvider.get());
  }

  public static ReportDataSource proxyProvideConfig(ApplicationModule instance,
      ServiceApi serviceApi, ErrorHandler errorHandler) {
    return Preconditions.checkNotNull(instance.provideSettingsRepository(serviceApi, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
