/*
 * Static builder for NavigationDrawerPresenter, needed because the presenter constructor is
 * package-private. Arguments pass through in the constructor's order, with errorMapper before
 * navigator, which differs from the order of the presenter's fields.
 */
package com.synotia.service.feature.navigationdrawer;

import app.navigation2.AppNavigator;
import authentication.Authenticator;
import app.error.ErrorMapper;
import locale.LocaleManager;

public final class NavigationDrawerPresenterFactory {

    public static NavigationDrawerPresenter create(UserSettingsUseCase userSettingsUseCase,
                                                   LogoutUseCase logoutUseCase,
                                                   Authenticator tracker,
                                                   ErrorMapper errorMapper,
                                                   AppNavigator navigator,
                                                   LocaleManager languageManager) {

        return new NavigationDrawerPresenter(userSettingsUseCase,
                logoutUseCase,
                tracker,
                errorMapper,
                navigator,
                languageManager);
    }
}
