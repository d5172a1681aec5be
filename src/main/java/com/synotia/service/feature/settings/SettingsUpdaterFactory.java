/*
 * Dependency-injection provider for SettingsUpdater that reads a UserRepository from its provider
 * on each get and builds a new updater with it; create is a static shorthand for the constructor.
 */
package com.synotia.service.feature.settings;

import app.repository.UserRepository;
import javax.inject.Provider;

public final class SettingsUpdaterFactory implements Provider<SettingsUpdater> {
    private final Provider<UserRepository> repositoryProvider;

    public SettingsUpdaterFactory(Provider<UserRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SettingsUpdaterFactory create(Provider<UserRepository> repositoryProvider) {
        return new SettingsUpdaterFactory(repositoryProvider);
    }

    public static SettingsUpdater newInstance(Provider<UserRepository> repositoryProvider) {
        return new SettingsUpdater(repositoryProvider.get());
    }

    @Override
    public SettingsUpdater get() {
        return newInstance(repositoryProvider);
    }
}
