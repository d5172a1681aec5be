/*
 * Static helper that builds a LogoutUseCase from a UserRepository, because the constructor is
 * package-private.
 */
package com.synotia.service.feature.navigationdrawer;


import app.repository.UserRepository;

public final class LogoutUseCaseFactory {

    public static LogoutUseCase create(UserRepository settingsRepository) {
        return new LogoutUseCase(settingsRepository);
    }
}
