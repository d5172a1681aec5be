/*
 * Contract for a client service's callback: requestScopes receives an account accessor together
 * with a set of scopes, and onFailure receives a ConnectionResult.
 */
package app.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public interface ApiCallback {

    void requestScopes(IAccountAccessor request, Set<Scope> forbiddenScopes);

    void onFailure(final ConnectionResult connectionResult);
}
