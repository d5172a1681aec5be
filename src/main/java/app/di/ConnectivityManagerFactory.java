/*
 * Provider for ConnectivityManager: each get() resolves a Context, asks the module for the
 * connectivity system service, and rejects a null result with a NullPointerException rather than
 * passing it on.
 */
package app.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Provider<ConnectivityManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ConnectivityManagerFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ConnectivityManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(ApplicationModule instance,
      Provider<Context> contextProvider) {
    // Resolving here lets code that already has a Context call proxyProvideConnectivityManager
    // directly and skip the provider.
    return proxyProvideConnectivityManager(instance, contextProvider.get());
  }

  public static ConnectivityManager proxyProvideConnectivityManager(ApplicationModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideConnectivityManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(module, contextProvider);
  }
}
