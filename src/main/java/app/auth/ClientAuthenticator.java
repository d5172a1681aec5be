/*
 * Authenticates the client at the token endpoint with HTTP Basic credentials built from the client
 * id and a secret given at construction.
 */
package app.auth;

import android.util.Base64;

import net.openid.appauth.Preconditions;
import net.openid.appauth.ClientAuthentication;

import java.util.Collections;
import java.util.Map;

public class ClientAuthenticator implements ClientAuthentication {
    private String clientSecret;

    ClientAuthenticator(final String clientSecret) {
        this.clientSecret = Preconditions.checkNotNull(clientSecret, "mClientSecret cannot be null");
    }

    @Override
    public final Map<String, String> getRequestHeaders(final String clientId) {
        // For id "app" and secret "s" the header value is "Basic " plus the Base64 of "app:s";
        // NO_WRAP keeps the encoded value on one line.
        final String credentials = clientId + ":" + clientSecret;
        final String encoded = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        final String authString = "Basic " + encoded;
        return Collections.singletonMap(("Authorization"), authString);
    }

    /**
     * Credentials are sent only in the header, with no body parameters.
     */
    @Override
    public final Map<String, String> getRequestParameters(final String clientId) {
        return null;
    }
}
