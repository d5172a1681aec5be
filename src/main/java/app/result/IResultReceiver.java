/*
 * Binder interface for one call, onReceiveResult, which carries a result code and an optional
 * Bundle across processes. Stub is the receiving side: asInterface returns the local object when
 * the binder lives in this process, and a Proxy otherwise. Proxy writes the interface token, the
 * code, a presence flag and the Bundle, then sends transaction 1 one-way. Stub.onTransact checks
 * the token and reads the values back in that same order.
 */
package app.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    /**
     * Each '$' becomes '.', giving the dotted descriptor that Stub registers, Proxy writes as its
     * token and onTransact checks.
     */
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;

    public static abstract class Stub extends Binder implements IResultReceiver {
        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface find this object in-process,
            // so asInterface skips the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IResultReceiver asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof IResultReceiver)
                return (IResultReceiver) localInterface;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Codes 1 to 16777215 must carry DESCRIPTOR as their token, or enforceInterface throws
            // SecurityException; 1598968902 is above that range, so it is not checked.
            if (code >= 1 && code <= 16777215)
                data.enforceInterface(descriptor);
            // 1598968902 is the interface-descriptor query transaction
            if (code != 1598968902) {
                if (code != 1) {
                    return super.onTransact(code, data, reply, flags);
                }
                onReceiveResult(data.readInt(), (Bundle) ParcelUtils.readNullableParcelable(data, Bundle.CREATOR));
                return true;
            }
            reply.writeString(descriptor);
            return true;
        }

        private static class Proxy implements IResultReceiver {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    // Same nullable layout that Stub.onTransact reads back
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // reply is null and FLAG_ONEWAY is set, so transact returns without waiting
                    // for the receiver.
                    this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }

    class ParcelUtils {
        /**
         * Reads the int flag first: 0 gives null and never touches the creator, while 1 makes the
         * creator read the object that follows.
         */
        private static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            Object value;
            if (parcel.readInt() != 0) {
                value = creator.createFromParcel(parcel);
            } else {
                value = null;
            }
            return (T) value;
        }
    }
}
