/*
 * Task-based call, with request code 4, that looks up a listener registration by ListenerKey in
 * the holder's listener map. When no listener is registered under the key, getRequiredFeatures
 * returns null, supportsFeature returns false, and doExecute completes the task with false.
 */
package app.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeatureAvailabilityCall extends TaskApiCall<Boolean> {
    private final ListenerKey<?> featureKey;

    public FeatureAvailabilityCall(ListenerKey<?> featureKey, TaskCompletionSource<Boolean> callback) {
        // Request code 4 marks this call type; the callback receives the Boolean outcome.
        super(4, callback);
        this.featureKey = featureKey;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientManager.ClientHolder<?> holder) {
        // A missing entry means there is nothing to check, so no features are required.
        if (holder.getListeners().get(this.featureKey) == null) {
            return null;
        }
        throw null;
    }

    @Override
    public final boolean supportsFeature(ClientManager.ClientHolder<?> holder) {
        if (holder.getListeners().get(this.featureKey) != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final void applyCallback(ApiCallHandler handler, boolean callback) {

    }

    @Override
    public final void doExecute(ClientManager.ClientHolder<?> holder) throws RemoteException {
        // remove both looks up and unregisters the listener, so the registration is gone before
        // the result is decided.
        RegisteredListener listener = holder.getListeners().remove(this.featureKey);
        if (listener != null) {
            holder.getClient();
            throw null;
        }
        // Uses trySetResult, so if the task is already complete this does not throw.
        this.callback.trySetResult(false);
    }
}
