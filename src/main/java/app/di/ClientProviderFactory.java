/*
 * Supplies a PhotoUploader by calling ApplicationModule.provideProfileRepository with a Context, a
 * ServiceApi and an ErrorHandler, each pulled from its own provider. It is the only factory among
 * these that also needs the Context. get() runs provideInstance, which resolves the three
 * providers on each call, then proxyProvideClient, which rejects a null from the module. The
 * single shared instance comes from the component's DoubleCheck wrapper, not from this class.
 */
package app.di;

import android.content.Context;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;

import app.repository.PhotoUploader;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientProviderFactory implements Provider<PhotoUploader> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceApi> serviceProvider;

  private final Provider<ErrorHandler> responseProvider;

  public ClientProviderFactory(ApplicationModule module, Provider<Context> contextProvider,
      Provider<ServiceApi> serviceProvider, Provider<ErrorHandler> responseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.responseProvider = responseProvider;
  }

  @Override
  public PhotoUploader get() {
    return provideInstance(module, contextProvider, serviceProvider, responseProvider);
  }

  public static ClientProviderFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<ServiceApi> serviceProvider,
      Provider<ErrorHandler> responseProvider) {
    return new ClientProviderFactory(module, contextProvider, serviceProvider, responseProvider);
  }

  public static PhotoUploader provideInstance(ApplicationModule module,
      Provider<Context> contextProvider, Provider<ServiceApi> serviceProvider,
      Provider<ErrorHandler> responseProvider) {
    // Providers are called in the order Context, ServiceApi, ErrorHandler; in the component the
    // first two are DoubleCheck-backed, so repeated calls receive the same Context and ServiceApi.
    return proxyProvideClient(module, contextProvider.get(), serviceProvider.get(), responseProvider.get());
  }

  public static PhotoUploader proxyProvideClient(ApplicationModule instance, Context context,
      ServiceApi serviceApi, ErrorHandler errorHandler) {
    return Preconditions.checkNotNull(instance.provideProfileRepository(context, serviceApi, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
