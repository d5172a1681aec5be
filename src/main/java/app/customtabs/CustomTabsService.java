/*
 * Defines a Binder service interface and the client-side plumbing for calling it. asInterface
 * hands back the service object itself when the binder lives in this process, and otherwise wraps
 * the binder in a proxy. Each proxy method packs an interface token and its arguments into a fresh
 * Parcel, makes a transact call with its own code, rethrows any remote exception and reads an int
 * result as a boolean. Optional Parcelable arguments go through ParcelWriter's presence-marker
 * framing.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface CustomTabsService extends IInterface {
    boolean warmup(long flags) throws RemoteException;
    boolean newSession(CustomTabsCallback callback) throws RemoteException;
    boolean setSessionParams(CustomTabsCallback callback, Bundle session) throws RemoteException;
    boolean mayLaunchUrl(CustomTabsCallback callback, Uri url, Bundle session, List<Bundle> bundles) throws RemoteException;

    class ParcelWriter {

        /**
         * Writes 1 then the object, or a lone 0 for null, matching how a receiver reads an
         * optional Parcelable.
         */
        private static <T extends Parcelable> void writeParcelable(Parcel dest, T obj, int flag) {
            if (obj != null) {
                dest.writeInt(1);
                obj.writeToParcel(dest, flag);
            } else {
                dest.writeInt(0);
            }
        }
    }
    abstract class CustomTabsServiceStub extends Binder implements CustomTabsService {
        public static CustomTabsService asInterface(IBinder binder) {
            // A null binder yields null, so callers must check the result before use.
            if (binder == null) {
                return null;
            }

            // queryLocalInterface finds an object only when a stub registered this descriptor in
            // the same process; the instanceof check also falls back to the proxy if that object
            // has another type.
            IInterface localInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (localInterface == null || !(localInterface instanceof CustomTabsService)) {
                return new CustomTabsServiceProxy(binder);
            }

            return ((CustomTabsService)localInterface);
        }

        private static class CustomTabsServiceProxy implements CustomTabsService {
            /**
             * Remote endpoint that every transaction goes to; asBinder exposes it so the proxy
             * itself can be passed over Binder.
             */
            private IBinder binder;
            CustomTabsServiceProxy(IBinder binder) {
                super();
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    // The token must match the descriptor the remote stub enforces, or the call
                    // fails on that side.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // Sends the callback's binder so the service can call back into this process.
                    data.writeStrongInterface(callback);

                    // Code 3 selects newSession in the remote dispatch, alongside warmup 2,
                    // mayLaunchUrl 4 and setSessionParams 10; flag 0 makes the call wait for the
                    // reply.
                    this.binder.transact(3, data, reply, 0);
                    // Throws the remote side's exception here, before the result int is read.
                    reply.readException();
                    int value = reply.readInt();
                    return value != 0;
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);

                    this.binder.transact(2, data, reply, 0);
                    reply.readException();
                    int value = reply.readInt();
                    return value != 0;
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setSessionParams(CustomTabsCallback callback, Bundle session) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongInterface(callback);
                    CustomTabsService.ParcelWriter.writeParcelable(data, session, 0);

                    this.binder.transact(10, data, reply, 0);
                    reply.readException();
                    int value = reply.readInt();
                    return value != 0;
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean mayLaunchUrl(CustomTabsCallback callback, Uri url, Bundle options, List<Bundle> otherLikelyBundles) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongInterface(callback);
                    CustomTabsService.ParcelWriter.writeParcelable(data, url, 0);
                    CustomTabsService.ParcelWriter.writeParcelable(data, options, 0);
                    // The list is written as a count followed by each entry with its own presence
                    // marker.
                    data.writeTypedList(otherLikelyBundles);

                    this.binder.transact(4, data, reply, 0);
                    reply.readException();
                    int value = reply.readInt();
                    return value != 0;
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
