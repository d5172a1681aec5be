/*
 * Static helper that creates a UserSettingsUseCase over a UserRepository, because the constructor
 * is package-private.
 */
package com.synotia.service.feature.navigationdrawer;


import app.repository.UserRepository;

public final class UserSettingsUseCaseFactory {

    public static UserSettingsUseCase create(UserRepository settingsRepository) {
        return new UserSettingsUseCase(settingsRepository);
    }
}
