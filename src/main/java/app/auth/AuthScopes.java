/*
 * Holds the OAuth scopes requested at sign-in, here only openid.
 */
package app.auth;

abstract class AuthScopes {
    static final String[] scopes = new String[]{
            "openid",
    };
}
