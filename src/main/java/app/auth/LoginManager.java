/*
 * Signs the user in with the OAuth authorization-code flow and keeps the resulting AuthState in
 * the SessionStore. authorize either refreshes stored tokens or opens the sign-in page in a Custom
 * Tab, and the browser's redirect must then be passed to handleRedirect, which exchanges the code
 * for tokens. Both paths end in onAuthResult, which saves the updated state and reports to the
 * most recent callback. setIntentProvider must be called before a new sign-in can start, and reset
 * undoes it.
 */
package app.auth;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import authentication.Authenticator;

import com.rosenberger.telematics.service.android.R;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import app.session.SessionStore;

/**
 * Runs the OAuth authorization-code flow through AppAuth and writes every result back through the
 * injected SessionStore.
 */
public class LoginManager implements Authenticator {

    private final Context context;
    private final AuthClientHolder clientHolder;
    private final SessionStore authStateStore;
    @Nullable
    private IntentProvider intentProvider;
    /**
     * Replaced on each authorize call, so only the latest caller hears the outcome of any pending
     * request.
     */
    private Callback authListener;

    /**
     * True while a token request is in flight; it blocks a second request and is cleared by
     * onAuthResult or reset.
     */
    private boolean authInProgress = false;

    LoginManager(final Context context, final SessionStore authStateStore) {
        this.context = context;
        this.authStateStore = authStateStore;
        clientHolder = new AuthClientHolder(context);
    }

    @Override
    public void authorize(@Nullable final Callback f) {
        authorize(null, f);
    }

    @Override
    public void authorize(@Nullable final AuthRequest authRequest, @Nullable final Callback f) {
        authListener = f;
        final AuthState authState = authStateStore.read();

        // A refresh needs both a refresh token and an earlier authorization response; on this path
        // authRequest is ignored.
        if (authState.isAuthorized() && authState.getNeedsTokenRefresh() && authState.getRefreshToken() != null && authState.getLastAuthorizationResponse() != null) {
            //already authorized -> refresh token
            performTokenRequest(authState.createTokenRefreshRequest());
        } else {
            // Without a request nothing can be started, so the caller is told at once whether the
            // stored state is already usable, with no exception.
            if (authRequest == null) {
                if (f != null) f.onResult(authState.isAuthorized() && !authState.getNeedsTokenRefresh(), null);
                return;
            }
            try {
                // Set by setIntentProvider; the exception is caught below and reported to the
                // callback as a failure.
                if (intentProvider == null) throw new IllegalAccessException("Authentication client not opened.");
                // The PendingIntents fire when the sign-in page finishes; the redirect they carry
                // must be handed to handleRedirect.
                clientHolder.getClient().performAuthorizationRequest(
                        buildAuthRequest(authRequest),
                        intentProvider.createFailureIntent(context),
                        intentProvider.createSuccessIntent(context),
                        buildCustomTabsIntent()
                );
            } catch (final Exception e) {
                if (f != null) f.onResult(false, e);
            }
        }
    }

    private AuthorizationRequest buildAuthRequest(final AuthRequest authRequest) {
        final AuthorizationRequest.Builder authRequestBuilder = new AuthorizationRequest.Builder(authRequest,
                "YOUR_CLIENT_ID",
                "code",
                Uri.parse("com.example.service.android.commander://oauth2callback")
        );

        authRequestBuilder.setScopes(AuthScopes.scopes);
        if (authRequest.hasExtraParams())
            authRequestBuilder.setAdditionalParameters(authRequest.getExtraParams());

        return authRequestBuilder.build();
    }

    private CustomTabsIntent buildCustomTabsIntent() {
        final CustomTabsIntent.Builder customTabsBuilder = clientHolder.getClient().createCustomTabsIntentBuilder();
        customTabsBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        return customTabsBuilder.build();
    }

    /**
     * A call made while another request runs returns without a request or a callback; the running
     * request reports to the current listener.
     */
    private void performTokenRequest(final TokenRequest tokenRequest) {
        if (authInProgress) return;
        authInProgress = true;
        clientHolder.getClient().performTokenRequest(
                tokenRequest,
                new ClientAuthenticator("YOUR_CLIENT_SECRET"),
                (response, ex) -> onAuthResult(response, ex));
    }

    /**
     * Merges the token response or error into the stored state before telling the listener;
     * success means a response and no error.
     */
    private void onAuthResult(@Nullable final TokenResponse response, @Nullable final AuthorizationException ex) {
        final AuthState authState = authStateStore.read();
        authState.update(response, ex);

        authStateStore.write(authState);

        authInProgress = false;

        if (authListener != null)
            authListener.onResult(response != null && ex == null, ex);
    }

    @Override
    public boolean isAuthorized() {
        final AuthState authState = authStateStore.read();
        return authState.isAuthorized() && !authState.getNeedsTokenRefresh();
    }

    @Override
    public boolean isRefreshing() {
        // True only while a token request runs after an authorization response has been stored.
        return authStateStore.read().getLastAuthorizationResponse() != null && authInProgress;
    }

    @Override
    public void clearAuthState() {
        authStateStore.clear();
    }


    /**
     * After this, authorize with a request fails until setIntentProvider is called again.
     */
    public void reset() {
        intentProvider = null;
        authInProgress = false;
        clientHolder.release();
    }

    /**
     * Intents carrying neither a response nor an error are ignored. The state is saved before the
     * code exchange starts, so onAuthResult reads the stored response.
     */
    public void handleRedirect(final Intent intent) {
        final AuthorizationResponse authResponse = AuthorizationResponse.fromIntent(intent);
        final AuthorizationException authException = AuthorizationException.fromIntent(intent);

        if (authResponse == null && authException == null) return;

        final AuthState authState = authStateStore.read();
        authState.update(authResponse, authException);
        authStateStore.write(authState);

        if (authResponse != null)
            performTokenRequest(authResponse.createTokenExchangeRequest());
        else {
            if (authListener != null)
                authListener.onResult(false, authException);
        }
    }

    /**
     * Also creates a fresh client if none exists yet or the last one was released by reset.
     */
    public void setIntentProvider(final IntentProvider intentProvider) {
        this.intentProvider = intentProvider;
        clientHolder.getClient();
    }

    /**
     * Supplies the PendingIntents that AppAuth sends after the sign-in page completes or fails.
     */
    public interface IntentProvider {

        PendingIntent createSuccessIntent(Context context);

        PendingIntent createFailureIntent(Context context);
    }

    public abstract static class BaseIntentProvider implements IntentProvider {

        @Override
        public final PendingIntent createSuccessIntent(final Context context) {
            return null;
        }
    }

}
