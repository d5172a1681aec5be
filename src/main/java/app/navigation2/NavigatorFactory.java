/*
 * Supplies AppNavigator instances for injection: get builds a new navigator on every call from a
 * context and a router pulled from the two providers. create and newInstance are static entry
 * points to the same construction.
 */
package app.navigation2;

import android.content.Context;

import app.ui.ViewHelper;
import javax.inject.Provider;

public final class NavigatorFactory implements Provider<AppNavigator> {

    private final Provider<Context> contextProvider;
    private final Provider<ViewHelper> routerProvider;

    public NavigatorFactory(Provider<Context> contextProvider,
                            Provider<ViewHelper> routerProvider) {
        this.contextProvider = contextProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public AppNavigator get() {
        return newInstance(contextProvider, routerProvider);
    }

    public static NavigatorFactory create(Provider<Context> factoryProvider,
                                          Provider<ViewHelper> routerProvider) {
        return new NavigatorFactory(factoryProvider, routerProvider);
    }

    public static AppNavigator newInstance(Provider<Context> factoryProvider,
                                           Provider<ViewHelper> routerProvider) {
        // Both providers are read at this point, when the navigator is built, not later when it
        // navigates.
        return new AppNavigator(factoryProvider.get(), routerProvider.get());
    }
}
