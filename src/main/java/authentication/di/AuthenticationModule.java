/*
 * Supplies the Authenticator binding by returning the given LoginManager unchanged.
 */
package authentication.di;

import authentication.Authenticator;
import app.auth.LoginManager;

public class AuthenticationModule {

    Authenticator provideAuthenticator(LoginManager authService) {
        return authService;
    }
}
