/*
 * Sets the delegate field of AuthenticationActivity directly, for the injection code.
 */
package com.synotia.service.feature.authentication;

import app.auth.LoginManager;

public final class AuthenticationActivityInjector {
    public static void injectDelegate(AuthenticationActivity instance, LoginManager delegate) {
        instance.delegate = delegate;
    }
}
