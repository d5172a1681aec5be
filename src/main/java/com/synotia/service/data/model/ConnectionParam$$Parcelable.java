/*
 * Converts a ConnectionParam to and from a Parcel as an identity int, then the type name, then the
 * value string. The Connection wrapper calls read and write for each list entry, passing its own
 * collection. A parameter instance that appears twice is therefore written once and read back as
 * one shared object. CREATOR and writeToParcel start a new collection for a standalone parcel.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConnectionParam$$Parcelable implements Parcelable, ParcelWrapper<ConnectionParam>
{
    public ConnectionParam$$Parcelable(ConnectionParam connectionParam$$2) {
        connectionParam$$0 = connectionParam$$2;
    }

    public static final Creator<ConnectionParam$$Parcelable> CREATOR = new Creator<ConnectionParam$$Parcelable>() {
        @Override
        public ConnectionParam$$Parcelable createFromParcel(Parcel parcel) {
            return new ConnectionParam$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ConnectionParam$$Parcelable[] newArray(int size) {
            return new ConnectionParam$$Parcelable[size];
        }
    };
    private ConnectionParam connectionParam$$0;

    public static ConnectionParam read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        ConnectionParam connectionParam;
        // A reserved identity means this parameter is still under construction higher in the call
        // chain, so the read stops with an exception. Any other known identity returns the earlier
        // instance.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ConnectionParam)identityMap.get(identity);
        }

        // The new object occupies its reserved slot before any field is read. It is stored under
        // the parcel's identity once type and value are set.
        int reservation = identityMap.reserve();
        connectionParam = new ConnectionParam();
        identityMap.put(reservation, connectionParam);
        String typeName = parcel.readString();
        // A null string stands for a null type. Any other name must match a ConnectionParamType
        // constant, or Enum.valueOf throws.
        connectionParam.type = typeName == null ? null : Enum.valueOf(ConnectionParamType.class, typeName);
        connectionParam.value = parcel.readString();
        identityMap.put(identity, connectionParam);
        return connectionParam;
    }

    public static void write(ConnectionParam connectionParam, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(connectionParam);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        }
        else
        {
            // The order here, identity then type name then value, must match read.
            parcel.writeInt(identityMap.put(connectionParam));
            parcel.writeString(connectionParam.type == null ? null : connectionParam.type.name());
            parcel.writeString(connectionParam.value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ConnectionParam getParcel() {
        return connectionParam$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(connectionParam$$0, parcel, flags, new IdentityCollection());
    }
}
