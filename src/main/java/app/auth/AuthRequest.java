/*
 * An AppAuth service configuration, holding the authorization and token endpoints, that also
 * carries optional extra parameters for the authorization request.
 */
package app.auth;

import android.net.Uri;

import java.util.Map;

import net.openid.appauth.AuthorizationServiceConfiguration;

public class AuthRequest extends AuthorizationServiceConfiguration {


    private Map<String, String> extraParams;

    public AuthRequest(final Uri configuration, final Uri tokenEndpoint) {
        super(configuration, tokenEndpoint);
    }

    /**
     * False when no map was set or the map is empty, as in the factory's default case.
     */
    boolean hasExtraParams(){
        return extraParams != null && !extraParams.isEmpty();
    }

    Map<String, String> getExtraParams() {
        return extraParams;
    }

    void setExtraParams(final Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }
}
