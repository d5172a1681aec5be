/*
 * Owns one AppAuth AuthorizationService for a context, created lazily and recreated after release.
 * clientCreated is true once the current client has been disposed, so getClient then builds a
 * fresh one and a second release does nothing.
 */
package app.auth;

import android.content.Context;

import net.openid.appauth.AppAuthConfiguration;

import net.openid.appauth.browser.AnyBrowserMatcher;

import net.openid.appauth.AuthorizationService;

class AuthClientHolder {
    private final Context context;
    private AuthorizationService client;
    private boolean clientCreated = false;

    AuthClientHolder(final Context context) {
        this.context = context;
    }

    /**
     * Any installed browser is accepted for showing the sign-in pages.
     */
    private AuthorizationService createClient(final Context context) {
        final AppAuthConfiguration.Builder authConfigurationBuilder = new AppAuthConfiguration.Builder();
        authConfigurationBuilder.setBrowserMatcher(AnyBrowserMatcher.INSTANCE);
        return new AuthorizationService(context, authConfigurationBuilder.build());
    }

    /**
     * Disposes the current client at most once; with no client yet it returns at once.
     */
    void release() {
        if (clientCreated || client == null) return;
        clientCreated = true;
        client.dispose();
    }

    AuthorizationService getClient() {
        if (client == null || clientCreated) {
            client = createClient(context);
            clientCreated = false;
        }
        return client;
    }

}
