/*
 * Provider of SettingsNavigator that caches nothing: each get builds a navigator from the current
 * values of its three providers.
 */
package storage;

import android.content.Context;

import javax.inject.Provider;

import app.ui.DataSource;
import app.ui.ViewHelper;
import navigation.SettingsNavigator;

/**
 * Builds a new SettingsNavigator on every get(), resolving the three providers at that time.
 */
public final class SettingsRepositoryFactory implements Provider<SettingsNavigator> {
    private final Provider<Context> contextProvider;

    /**
     * Go by the generic type: this provider supplies the DataSource given to the navigator as its
     * second argument.
     */
    private final Provider<DataSource> launcherProvider;

    private final Provider<ViewHelper> navigatorProvider;

    public SettingsRepositoryFactory(Provider<Context> contextProvider, Provider<DataSource> launcherProvider, Provider<ViewHelper> navigatorProvider) {
        this.contextProvider = contextProvider;
        this.launcherProvider = launcherProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static SettingsRepositoryFactory create(Provider<Context> contextProvider, Provider<DataSource> launcherProvider, Provider<ViewHelper> navigatorProvider) {
        return new SettingsRepositoryFactory(contextProvider, launcherProvider, navigatorProvider);
    }

    /**
     * The arguments follow the navigator's constructor order, context, DataSource, ViewHelper;
     * reordering them here must match that constructor.
     */
    @Override
    public SettingsNavigator get() {
        return new SettingsNavigator(contextProvider.get(), launcherProvider.get(), navigatorProvider.get());
    }
}
