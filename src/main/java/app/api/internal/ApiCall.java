/*
 * Abstract base for queued API calls. Each call carries a request code, and subclasses decide how
 * it runs against a client holder and how failures, exceptions and pending-result callbacks are
 * reported. fromRemoteException turns a RemoteException into a Status with code 19 and the text
 * "SimpleName: message".
 */
package app.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {

    public final int requestCode;

    public ApiCall(int requestCode) {
        this.requestCode = requestCode;
    }

    public abstract void onFailure(Status status);

    public abstract void onException(Exception exception);

    public abstract void applyCallback(ApiCallHandler handler, boolean status);

    /**
     * DeadObjectException is declared so that implementations can pass it up to the caller instead
     * of swallowing it.
     */
    public abstract void runTask(ClientManager.ClientHolder<?> holder) throws DeadObjectException;

    /**
     * If the exception has no message, append writes the text "null", so the result reads for
     * example "DeadObjectException: null".
     */
    static Status fromRemoteException(RemoteException exception) {
        String errorMessage = exception.getClass().getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(errorMessage).append(": ").append(localizedMessage);

        return new Status(19, stringBuilder.toString());
    }
}
