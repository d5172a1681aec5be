/*
 * Abstract handle for a result of type R that delivers a Status to the callback registered through
 * setResultCallback.
 */
package app.report.devices;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result> {

    public interface ResultCallback {
        void onResult(@NonNull Status status);
    }

    public abstract void setResultCallback(@NonNull ResultCallback resultCallback);
}
