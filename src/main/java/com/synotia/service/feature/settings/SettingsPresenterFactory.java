/*
 * Dependency-injection provider for SettingsPresenter: it holds one Provider per constructor
 * argument and, on each get, asks every provider for an instance and passes the four to the
 * package-private constructor. create and the public constructor are equivalent ways to build the
 * factory.
 */
package com.synotia.service.feature.settings;

import locale.LocaleManager;
import javax.inject.Provider;
import navigation.SettingsNavigator;

public final class SettingsPresenterFactory implements Provider<SettingsPresenter> {
    private final Provider<SettingsLoader> loaderProvider;

    private final Provider<SettingsUpdater> updaterProvider;

    private final Provider<SettingsNavigator> navigatorProvider;

    private final Provider<LocaleManager> localeManagerProvider;

    public SettingsPresenterFactory(Provider<SettingsLoader> loaderProvider, Provider<SettingsUpdater> updaterProvider, Provider<SettingsNavigator> navigatorProvider, Provider<LocaleManager> localeManagerProvider) {
        this.loaderProvider = loaderProvider;
        this.updaterProvider = updaterProvider;
        this.navigatorProvider = navigatorProvider;
        this.localeManagerProvider = localeManagerProvider;
    }

    public static SettingsPresenterFactory create(Provider<SettingsLoader> loaderProvider, Provider<SettingsUpdater> updaterProvider, Provider<SettingsNavigator> navigatorProvider, Provider<LocaleManager> localeManagerProvider) {
        return new SettingsPresenterFactory(loaderProvider, updaterProvider, navigatorProvider, localeManagerProvider);
    }

    public static SettingsPresenter newInstance(Provider<SettingsLoader> loaderProvider, Provider<SettingsUpdater> updaterProvider, Provider<SettingsNavigator> navigatorProvider, Provider<LocaleManager> localeManagerProvider) {
        // Whether presenters share a loader, updater, navigator or locale manager depends on the
        // given providers, since get is called on each of them anew for every presenter.
        return new SettingsPresenter(loaderProvider.get(), updaterProvider.get(), navigatorProvider.get(), localeManagerProvider.get());
    }

    @Override
    public SettingsPresenter get() {
        // Each call builds a new presenter.
        return newInstance(loaderProvider, updaterProvider, navigatorProvider, localeManagerProvider);
    }
}
