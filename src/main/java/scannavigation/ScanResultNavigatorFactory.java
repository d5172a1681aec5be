/*
 * Provider of ScanResultNavigator that holds no navigator itself: how long a context or ViewHelper
 * lives is decided by the providers it is given.
 */
package scannavigation;

import android.content.Context;

import javax.inject.Provider;

import app.ui.ViewHelper;

/**
 * Builds a new ScanResultNavigator on every get(), resolving both providers then.
 */
public final class ScanResultNavigatorFactory implements Provider<ScanResultNavigator> {
  private final Provider<Context> contextProvider;

  private final Provider<ViewHelper> navigatorProvider;

  public ScanResultNavigatorFactory(Provider<Context> contextProvider, Provider<ViewHelper> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static ScanResultNavigatorFactory create(Provider<Context> contextProvider,
      Provider<ViewHelper> navigatorProvider) {
    return new ScanResultNavigatorFactory(contextProvider, navigatorProvider);
  }

  /**
   * Builds a navigator from values already in hand, for callers that have no providers.
   */
  public static ScanResultNavigator newInstance(Context context, ViewHelper navigator) {
    return new ScanResultNavigator(context, navigator);
  }

  /**
   * Both providers are read on every call, never once at construction, so two calls can yield
   * navigators over different values if the providers are unscoped.
   */
  @Override
  public ScanResultNavigator get() {
    return newInstance(contextProvider.get(), navigatorProvider.get());
  }
}
