/*
 * Provider for ServiceApi: each get() resolves a SessionStore and then a ConnectivityManager from
 * their providers and hands both to ApplicationModule.provideServiceApi. That method builds a new
 * API object per call. Nothing is cached here, so sharing one instance is up to whatever wraps
 * this provider.
 */
package app.di;

import android.net.ConnectivityManager;

import com.synotia.service.data.api.ServiceApi;

import app.session.SessionStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceApiFactory implements Provider<ServiceApi> {
  private final ApplicationModule module;

  private final Provider<SessionStore> clientProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public ServiceApiFactory(ApplicationModule module, Provider<SessionStore> clientProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static ServiceApiFactory create(ApplicationModule module,
      Provider<SessionStore> clientProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ServiceApiFactory(module, clientProvider, connectivityManagerProvider);
  }

  public static ServiceApi provideServiceApi(ApplicationModule instance,
      Provider<SessionStore> clientProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return proxyProvideServiceApi(instance, clientProvider.get(), connectivityManagerProvider.get());
  }

  /**
   * Takes already resolved values. A null from the module fails with a NullPointerException
   * carrying the message below, so callers never receive a null ServiceApi.
   */
  public static ServiceApi proxyProvideServiceApi(ApplicationModule instance, SessionStore client,
      ConnectivityManager connectivityManager) {
    return Preconditions.checkNotNull(instance.provideServiceApi(client, connectivityManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ServiceApi get() {
    return provideServiceApi(module, clientProvider, connectivityManagerProvider);
  }
}
