/*
 * Supplies a LanguageRepository by asking ApplicationModule.provideUserRepository for it, passing
 * a ServiceApi and an ErrorHandler taken from the two stored providers. get() delegates to
 * provideInstance, which resolves both providers on every call and hands the values to
 * proxyProvideApi; that last step rejects a null result. No instance is kept here, so any reuse
 * comes from the DoubleCheck wrapper the component puts around this factory.
 */
package app.di;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;

import app.repository.LanguageRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiProviderFactory implements Provider<LanguageRepository> {
  private final ApplicationModule module;

  private final Provider<ServiceApi> serviceProvider;

  private final Provider<ErrorHandler> responseProvider;

  public ApiProviderFactory(ApplicationModule module, Provider<ServiceApi> serviceProvider,
      Provider<ErrorHandler> responseProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.responseProvider = responseProvider;
  }

  @Override
  public LanguageRepository get() {
    return provideInstance(module, serviceProvider, responseProvider);
  }

  public static ApiProviderFactory create(ApplicationModule module,
      Provider<ServiceApi> serviceProvider, Provider<ErrorHandler> responseProvider) {
    return new ApiProviderFactory(module, serviceProvider, responseProvider);
  }

  public static LanguageRepository provideInstance(ApplicationModule module,
      Provider<ServiceApi> serviceProvider, Provider<ErrorHandler> responseProvider) {
    return proxyProvideApi(module, serviceProvider.get(), responseProvider.get());
  }

  public static LanguageRepository proxyProvideApi(ApplicationModule instance,
      ServiceApi serviceApi, ErrorHandler errorHandler) {
    // A null from the module method throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideUserRepository(serviceApi, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
