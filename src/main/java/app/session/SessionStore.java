package app.session;

import net.openid.appauth.AuthState;

import org.json.JSONException;

import app.prefs.KeyValueStore;

/**
 * The signed-in session: AppAuth's AuthState, kept as its own JSON in the KeyValueStore. The login
 * writes it; the API client takes its bearer token from it.
 */
public class SessionStore {
    private static final String KEY_AUTH_STATE = "auth_state";

    private final KeyValueStore store;

    public SessionStore(KeyValueStore store) {
        this.store = store;
    }

    /**
     * Never null: a new, unauthorized AuthState when nothing (readable) is stored.
     */
    public AuthState read() {
        String json = store.getString(KEY_AUTH_STATE, null);
        if (json != null) {
            try {
                return AuthState.jsonDeserialize(json);
            } catch (JSONException error) {
                store.removeValue(KEY_AUTH_STATE);
            }
        }
        return new AuthState();
    }

    public void write(AuthState authState) {
        store.putString(KEY_AUTH_STATE, authState.jsonSerializeString());
    }

    public void clear() {
        store.removeValue(KEY_AUTH_STATE);
    }

    public Token getToken() {
        return new Token(read());
    }

    /**
     * The access token of the stored state; valid while authorized and not due for a refresh.
     */
    public static final class Token {
        private final AuthState authState;

        Token(AuthState authState) {
            this.authState = authState;
        }

        public boolean isValid() {
            return authState.isAuthorized() && !authState.getNeedsTokenRefresh();
        }

        public String getAccessToken() {
            return authState.getAccessToken();
        }
    }
}
