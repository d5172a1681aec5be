package app.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * An API call that reports its outcome through a task callback.
 *
 * @param <T> The return type of the call.
 */
abstract class TaskApiCall<T> extends FeatureApiCall {

    /**
     * Doing the task never completes this callback on success; doExecute must do that itself.
     */
    protected final TaskCompletionSource<T> callback;

    public TaskApiCall(int type, TaskCompletionSource<T> callback) {
        super(type);
        this.callback = callback;
    }

    @Override
    public void onFailure(Status status) {
        callback.trySetException(new ApiException(status));
    }

    @Override
    public void onException(Exception exception) {
        callback.trySetException(exception);
    }

    @Override
    public final void runTask(ClientManager.ClientHolder<?> holder) throws DeadObjectException {
        try {
            doExecute(holder);
        } catch (DeadObjectException error) {
            onFailure(ApiCall.fromRemoteException(error));
            // The dead connection is reported to the callback and also rethrown so the caller sees
            // it.
            throw error;
        } catch (RemoteException error) {
            // Other remote errors become a code 19 status and are not rethrown.
            onFailure(ApiCall.fromRemoteException(error));
        } catch (RuntimeException exception) {
            onException(exception);
        }
    }

    /**
     * Should be implemented to execute the task. The callback is not completed
     * automatically on success.
     *
     * @param holder Holder of the API to execute this call
     * @throws RemoteException Is thrown if a @{@link RemoteException} occurs. @{@link DeadObjectException}
     *                         is a subclass of {@link RemoteException}, so it is also caught here.
     */
    protected abstract void doExecute(ClientManager.ClientHolder<?> holder) throws RemoteException;
}
