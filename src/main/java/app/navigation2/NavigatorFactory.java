package app.navigation2;

import android.content.Context;

import routing.Router;

/**
 * Provider that builds a new AppNavigator on every get(); nothing is cached.
 */
public final class NavigatorFactory implements l8.a_2<AppNavigator> {

    private final l8.a_2<Context> contextProvider;
    private final l8.a_2<Router> routerProvider;

    public NavigatorFactory(l8.a_2<Context> contextProvider,
                            l8.a_2<Router> routerProvider) {
        this.contextProvider = contextProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public AppNavigator get() {
        return newInstance(contextProvider, routerProvider);
    }

    public static NavigatorFactory create(l8.a_2<Context> factoryProvider,
                                          l8.a_2<Router> routerProvider) {
        return new NavigatorFactory(factoryProvider, routerProvider);
    }

    /**
     * Calls get() on both providers each time. The context is passed first and the router second.
     */
    public static AppNavigator newInstance(l8.a_2<Context> factoryProvider,
                                           l8.a_2<Router> routerProvider) {
        return new AppNavigator(factoryProvider.get(), routerProvider.get());
    }
}
