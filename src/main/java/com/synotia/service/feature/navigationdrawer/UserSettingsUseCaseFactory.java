package com.synotia.service.feature.navigationdrawer;

import inject.Provider;

import app.repository.UserRepository;

/**
 * Static creation only; each call builds a new use case.
 */
public final class UserSettingsUseCaseFactory implements Provider {

    public static UserSettingsUseCase create(UserRepository settingsRepository) {
        return new UserSettingsUseCase(settingsRepository);
    }
}
