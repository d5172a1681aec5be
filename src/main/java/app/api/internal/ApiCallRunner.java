/*
 * Wraps a BaseImplementation.ApiMethodImpl as an ApiCall. Running it executes the wrapped method
 * on the holder's client, failures and exceptions become failed results on that method, and
 * applyCallback registers it as a pending result with an ApiCallHandler.
 */
package app.api.internal;

import android.os.DeadObjectException;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;

public final class ApiCallRunner<A extends BaseImplementation.ApiMethodImpl<? extends Result, Api.AnyClient>> extends ApiCall {

    private final A apiCall;

    public ApiCallRunner(int type, A apiCall) {
        super(type);

        // Checks for null at construction, so a null method fails here and not later inside
        // runTask.
        this.apiCall = (A) Preconditions.checkNotNull(apiCall, "Null methods are not runnable.");
    }

    @Override
    public final void onFailure(Status status) {
        // An IllegalStateException from setFailedResult is only logged, so reporting a failure
        // never throws to the caller.
        try {
            this.apiCall.setFailedResult(status);
        } catch (IllegalStateException exception) {
            Log.w("ApiCallRunner", "Exception reporting failure", exception);
        }
    }

    @Override
    public final void onException(Exception exception) {
        String errorMessage = exception.getClass().getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();
        // The builder is sized to hold the whole text: 2 characters for ": " plus both parts.
        // String.valueOf counts a null message as the 4 characters of "null", which matches what
        // append writes.
        int errorMessageLength = errorMessage.length();
        int localMessageLength = String.valueOf(localizedMessage).length();
        StringBuilder stringBuilder = new StringBuilder(2 + errorMessageLength + localMessageLength);
        stringBuilder.append(errorMessage).append(": ").append(localizedMessage);

        // The status text has the same form as in fromRemoteException, but the code is 10 instead
        // of 19.
        Status status = new Status(10, stringBuilder.toString());
        try {
            this.apiCall.setFailedResult(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void applyCallback(ApiCallHandler handler, boolean callback) {
            // Passes the wrapped method, not this runner, so the handler tracks the same object
            // that receives results.
            handler.addPendingResult(this.apiCall, callback);
    }

    @Override
    public final void runTask(ClientManager.ClientHolder<?> holder) throws DeadObjectException {
        try {
            // Only RuntimeExceptions are turned into a failed result. A DeadObjectException from
            // run is a checked exception and goes on to the caller.
            this.apiCall.run(holder.getClient());
        } catch (RuntimeException e) {
            onException(e);
        }
    }
}
