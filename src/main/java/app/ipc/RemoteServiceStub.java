package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Generic AIDL base stub.
 */
public class RemoteServiceStub extends Binder implements IInterface {

    /**
     * Constructor. Attaches interface to this Binder.
     *
     * @param descriptor Interface descriptor attached to this binder.
     */
    protected RemoteServiceStub(@NonNull String descriptor) {
        // Registers this object under the descriptor, so in-process callers get it back from
        // queryLocalInterface without a round trip.
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        // Codes up to LAST_CALL_TRANSACTION belong to this interface. The caller's token must
        // match the descriptor, or enforceInterface throws. Higher codes go to Binder first, and
        // anything it does not handle falls through to handleTransaction.
        if (code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(getInterfaceDescriptor());
        } else {
            handled = super.onTransact(code, data, reply, flags);
        }

        if (!handled) {
            return handleTransaction(code, data, reply, flags);
        } else {
            return true;
        }
    }

    /**
     * Gets invoked for the specific methods of an implementing IPC. Subclasses determine the
     * specific method by code and proceed execution; this base implementation throws.
     *
     * @param code        Code that indicates the specific method.
     * @param request     Information sent by the client.
     * @param reply       Optional information sent back to the client.
     * @param flags       Additional operation flags.
     * @return {@code true}, if the transaction was handled.
     * @throws RemoteException As declared by base class.
     */
    protected boolean handleTransaction(int code, @NonNull Parcel request, @Nullable Parcel reply, int flags)
            throws RemoteException {
        throw null;
    }
}
