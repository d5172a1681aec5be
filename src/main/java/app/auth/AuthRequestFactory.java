/*
 * Builds an AuthRequest whose endpoints come from system properties or built-in defaults, adding
 * an entrypoint parameter that selects the page the sign-in server opens first.
 */
package app.auth;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class AuthRequestFactory {

    private static final String AUTHORIZE_URI = "https://sso.example/uaa/oauth/authorize";
    private static final String TOKEN_ENDPOINT = "https://sso.example/uaa/oauth/token";

    /**
     * Every type uses the same endpoints; only the extra parameters differ. For example, type 2
     * yields entrypoint=PASSWORD_REMINDER, while type 0 or any unknown value yields an empty map.
     */
    public static AuthRequest createAuthRequest(final int type) {

        final Uri authEndpoint;
        // The settings sso.authorizeUri and sso.tokenUri point the sign-in at another server.
        final String authorizeUri = System.getProperty("sso.authorizeUri", AUTHORIZE_URI);
        final Uri tokenEndpoint = Uri.parse(System.getProperty("sso.tokenUri", TOKEN_ENDPOINT));
        final Map<String, String> params;

        // 1: registration, 2: password reminder
        switch (type) {
            case 1:
                authEndpoint = Uri.parse(authorizeUri);

                params = new HashMap<String, String>();
                params.put("entrypoint", "REGISTRATION");

                break;
            case 2:
                authEndpoint = Uri.parse(authorizeUri);

                params = new HashMap<String, String>();
                params.put("entrypoint", "PASSWORD_REMINDER");

                break;
            default:
                authEndpoint = Uri.parse(authorizeUri);

                params = new HashMap<String, String>();
        }

        final AuthRequest authRequest = new AuthRequest(authEndpoint, tokenEndpoint);
        // An empty map is not stored, so hasExtraParams stays false and no extra parameters are
        // sent.
        if (!params.isEmpty()) authRequest.setExtraParams(params);

        return authRequest;
    }

}
