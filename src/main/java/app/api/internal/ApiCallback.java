package app.api.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Receives scope requests and connection failures from the client service.
 */
public interface ApiCallback {

    void requestScopes(s5.h_2 request, Set<Scope> forbiddenScopes);

    void onFailure(final o5.a_2 connectionResult);
}
