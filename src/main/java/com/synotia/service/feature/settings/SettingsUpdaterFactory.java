package com.synotia.service.feature.settings;

import app.repository.UserRepository;
import l8.a_2;

/**
 * Every get creates a new updater with the repository resolved at that moment.
 */
public final class SettingsUpdaterFactory implements a_2<SettingsUpdater> {
    private final a_2<UserRepository> repositoryProvider;

    public SettingsUpdaterFactory(a_2<UserRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SettingsUpdaterFactory create(a_2<UserRepository> repositoryProvider) {
        return new SettingsUpdaterFactory(repositoryProvider);
    }

    public static SettingsUpdater newInstance(a_2<UserRepository> repositoryProvider) {
        return new SettingsUpdater(repositoryProvider.get());
    }

    @Override
    public SettingsUpdater get() {
        return newInstance(repositoryProvider);
    }
}
