package app.auth;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class AuthRequestFactory {

    private static final String AUTHORIZE_URI = "https://sso.example/uaa/oauth/authorize";
    private static final String TOKEN_ENDPOINT = "https://sso.example/uaa/oauth/token";

    /**
     * Every type uses the same two endpoints; only the entrypoint parameter differs, and unknown
     * types get none.
     */
    public static AuthRequest createAuthRequest(final int type) {

        final Uri authEndpoint;
        final Uri tokenEndpoint = Uri.parse(TOKEN_ENDPOINT);
        final Map<String, String> params;

        // 1: registration, 2: password reminder
        switch (type) {
            case 1:
                authEndpoint = Uri.parse(AUTHORIZE_URI);

                params = new HashMap<String, String>();
                params.put("entrypoint", "REGISTRATION");

                break;
            case 2:
                authEndpoint = Uri.parse(AUTHORIZE_URI);

                params = new HashMap<String, String>();
                params.put("entrypoint", "PASSWORD_REMINDER");

                break;
            default:
                authEndpoint = Uri.parse(AUTHORIZE_URI);

                params = new HashMap<String, String>();
        }

        final AuthRequest authRequest = new AuthRequest(authEndpoint, tokenEndpoint);
        // An empty map is not stored, so the default type leaves extraParams null.
        if (!params.isEmpty()) authRequest.setExtraParams(params);

        return authRequest;
    }

}
