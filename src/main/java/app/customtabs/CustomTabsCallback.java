/*
 * Defines a Binder callback interface and the receiving stub that turns incoming transactions back
 * into calls on it. ParcelHelper frames optional Parcelable values with a leading presence int,
 * and the stub reads arguments in the order the sender wrote them. The stub registers under a
 * fixed descriptor, checks that descriptor on call codes, and dispatches each code to one abstract
 * method that a subclass implements.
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

public interface CustomTabsCallback extends IInterface {
    void onNavigationEvent(int p0, Bundle p1) throws RemoteException;
    void onPostMessage(String p0, Bundle p1) throws RemoteException;
    void onMessageChannelReady(Bundle p0) throws RemoteException;
    void onExtraCallback(String p0, Bundle p1) throws RemoteException;
    void onRelationshipValidationResult(int p0, Uri p1, boolean p2, Bundle p3) throws RemoteException;
    Bundle onExtraCallbackWithResult(String p0, Bundle p1) throws RemoteException;
    void onResize(int p0, int p1, Bundle p2) throws RemoteException;

    class ParcelHelper {
        /**
         * Zero yields null without touching the creator; any other marker builds the object from
         * the bytes that follow.
         */
        private static <T> T readParcelable(Parcel source, Parcelable.Creator<T> creator) {
            T result = null;
            if (source.readInt() != 0) {
                result = creator.createFromParcel(source);
            }
            return result;
        }

        /**
         * Null becomes a lone 0; otherwise 1 precedes the object's fields, matching
         * readParcelable.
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

    abstract class CustomTabsCallbackStub extends Binder  implements CustomTabsCallback{
        public IBinder asBinder() {
            return this;
        }

        public CustomTabsCallbackStub() {
            // Registering the descriptor lets queryLocalInterface on this binder return this
            // object to callers in the same process.
            attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "android.support.customtabs.ICustomTabsCallback";
            // Only codes in Binder's call-transaction range carry the token; enforceInterface
            // throws a SecurityException if the caller wrote another descriptor.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }

            switch (code) {
                // interface descriptor query
                case 0x5F4E5446: {
                    reply.writeString(descriptor);
                    return true;
                }
                case 2: {
                    this.onNavigationEvent(data.readInt(), (Bundle) CustomTabsCallback.ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    return true;
                }
                case 3: {
                    this.onPostMessage(data.readString(), (Bundle) CustomTabsCallback.ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    return true;
                }
                case 4: {
                    this.onMessageChannelReady((Bundle) CustomTabsCallback.ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    // Codes 4 and 5 leave the switch so the shared tail writes an exception-free
                    // header; the other handled codes return without writing to reply.
                    break;
                }
                case 5: {
                    this.onExtraCallback(data.readString(), (Bundle) CustomTabsCallback.ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    break;
                }
                case 6: {
                    // Read order must match the sender: int, optional Uri, boolean sent as an int
                    // where nonzero is true, then optional Bundle.
                    this.onRelationshipValidationResult(data.readInt(), (Uri) CustomTabsCallback.ParcelHelper.readParcelable(data, Uri.CREATOR), data.readInt() != 0, (Bundle) CustomTabsCallback.ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    return true;
                }
                case 7: {
                    Bundle result = this.onExtraCallbackWithResult(data.readString(), (Bundle) CustomTabsCallback.ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE; a null result goes out
                    // as a lone 0.
                    CustomTabsCallback.ParcelHelper.writeParcelable(reply, result, 1);
                    return true;
                }
                case 8: {
                    this.onResize(data.readInt(), data.readInt(), (Bundle) CustomTabsCallback.ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }

            reply.writeNoException();
            return true;
        }

    }
}
