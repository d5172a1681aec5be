package com.synotia.service.feature.settings;

import locale.LocaleManager;
import l8.a_2;
import navigation.SettingsNavigator;

/**
 * There is no caching: every get builds a new presenter.
 */
public final class SettingsPresenterFactory implements a_2<SettingsPresenter> {
    private final a_2<SettingsLoader> loaderProvider;

    private final a_2<SettingsUpdater> updaterProvider;

    private final a_2<SettingsNavigator> navigatorProvider;

    private final a_2<LocaleManager> localeManagerProvider;

    public SettingsPresenterFactory(a_2<SettingsLoader> loaderProvider, a_2<SettingsUpdater> updaterProvider, a_2<SettingsNavigator> navigatorProvider, a_2<LocaleManager> localeManagerProvider) {
        this.loaderProvider = loaderProvider;
        this.updaterProvider = updaterProvider;
        this.navigatorProvider = navigatorProvider;
        this.localeManagerProvider = localeManagerProvider;
    }

    /**
     * This only wraps the providers. None is resolved until get is called.
     */
    public static SettingsPresenterFactory create(a_2<SettingsLoader> loaderProvider, a_2<SettingsUpdater> updaterProvider, a_2<SettingsNavigator> navigatorProvider, a_2<LocaleManager> localeManagerProvider) {
        return new SettingsPresenterFactory(loaderProvider, updaterProvider, navigatorProvider, localeManagerProvider);
    }

    /**
     * Each provider is resolved once per presenter. The order matches the constructor: loader,
     * updater, navigator, locale manager.
     */
    public static SettingsPresenter newInstance(a_2<SettingsLoader> loaderProvider, a_2<SettingsUpdater> updaterProvider, a_2<SettingsNavigator> navigatorProvider, a_2<LocaleManager> localeManagerProvider) {
        return new SettingsPresenter(loaderProvider.get(), updaterProvider.get(), navigatorProvider.get(), localeManagerProvider.get());
    }

    @Override
    public SettingsPresenter get() {
        return newInstance(loaderProvider, updaterProvider, navigatorProvider, localeManagerProvider);
    }
}
