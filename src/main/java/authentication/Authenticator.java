package authentication;

import app.auth.AuthRequest;

/**
 * Signs the user in and keeps the session: LoginManager is the implementation.
 */
public interface Authenticator {

    /**
     * Refreshes a stored session, if there is one to refresh.
     */
    void authorize(Callback callback);

    void authorize(AuthRequest authRequest, Callback callback);

    boolean isAuthorized();

    boolean isRefreshing();

    void clearAuthState();

    interface Callback {
        void onResult(boolean success, Exception error);
    }
}
