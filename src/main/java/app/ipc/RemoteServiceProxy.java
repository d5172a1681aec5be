package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

/**
 * Generic AIDL base proxy.
 */
public class RemoteServiceProxy implements IInterface {
    private final String descriptor;
    private final IBinder remote;

    /**
     * Constructor.
     *
     * @param remote     Implementing remote service binder.
     * @param descriptor Interface descriptor written into each request.
     */
    protected RemoteServiceProxy(@NonNull IBinder remote, @NonNull String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        // Returns the remote binder, not this proxy.
        return remote;
    }

    /**
     * Create input request parcel with the interface token already written. Write your
     * parameters and then pass the parcel to {@link #transact(int, Parcel)}.
     *
     * @return Ready to use parcel.
     */
    protected final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        // This token is what the stub side checks with enforceInterface, so it must be written
        // before any parameters.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Executes call to the implementing binder and recycles the given parcel.
     *
     * @param code The action to perform.
     * @param data The parcel data to send to the transaction.
     * @throws RemoteException As declared by base class.
     */
    protected final void transact(int code, @NonNull Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // The call is synchronous, so reply is filled when transact returns.
            remote.transact(code, data, reply, 0 /* normal call, not oneway */);
            // Rethrows an exception that the remote side wrote into the reply.
            reply.readException();
        } finally {
            // data is recycled even on failure, so callers must not touch the parcel after this
            // call.
            data.recycle();
            reply.recycle();
        }
    }
}
