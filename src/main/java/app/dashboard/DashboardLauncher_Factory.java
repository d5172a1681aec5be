package app.dashboard;

import android.content.Context;

import l8.a_2;

import navigation.Navigator;

/**
 * Each get() resolves both providers again and builds a new DashboardLauncher; nothing is cached.
 */
public final class DashboardLauncher_Factory implements a_2<DashboardLauncher> {
    private final a_2<Context> contextProvider;
    private final a_2<Navigator> navigatorProvider;

    public DashboardLauncher_Factory(a_2<Context> contextProvider, a_2<Navigator> navigatorProvider) {
        this.contextProvider = contextProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public DashboardLauncher get() {
        return newInstance(contextProvider, navigatorProvider);
    }

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public static DashboardLauncher_Factory create(
            a_2<Context> contextProvider, a_2<Navigator> navigatorProvider) {
        return new DashboardLauncher_Factory(contextProvider, navigatorProvider);
    }

    public static DashboardLauncher newInstance(
            a_2<Context> contextProvider, a_2<Navigator> navigatorProvider) {
        return new DashboardLauncher(
                contextProvider.get(),
                navigatorProvider.get());
    }
}
