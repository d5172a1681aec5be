package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import ma.a_2;
import ma.d_2;
import ma.e_2;

/**
 * Parcel layout is id, type name (or null), value. read and write must keep this order.
 */
public class ConnectionParam$$Parcelable implements Parcelable, d_2<ConnectionParam>
{
    public ConnectionParam$$Parcelable(ConnectionParam connectionParam$$2) {
        connectionParam$$0 = connectionParam$$2;
    }

    public static final Creator<ConnectionParam$$Parcelable> CREATOR = new Creator<ConnectionParam$$Parcelable>() {
        @Override
        public ConnectionParam$$Parcelable createFromParcel(Parcel parcel) {
            return new ConnectionParam$$Parcelable(read(parcel, new a_2()));
        }

        @Override
        public ConnectionParam$$Parcelable[] newArray(int size) {
            return new ConnectionParam$$Parcelable[size];
        }
    };
    private ConnectionParam connectionParam$$0;

    public static ConnectionParam read(Parcel parcel, a_2 identityMap)
    {
        int identity = parcel.readInt();
        ConnectionParam connectionParam;
        if (identityMap.a(identity))
        {
            if (identityMap.d(identity))
            {
                throw new e_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ConnectionParam)identityMap.b(identity);
        }

        int reservation = identityMap.g();
        connectionParam = new ConnectionParam();
        identityMap.f(reservation, connectionParam);
        String typeName = parcel.readString();
        // valueOf throws IllegalArgumentException if the name is not a ConnectionParamType
        // constant.
        connectionParam.type = typeName == null ? null : Enum.valueOf(ConnectionParamType.class, typeName);
        connectionParam.value = parcel.readString();
        identityMap.f(identity, connectionParam);
        return connectionParam;
    }

    public static void write(ConnectionParam connectionParam, Parcel parcel, int i, a_2 identityMap)
    {
        int identity = identityMap.c(connectionParam);
        // An id other than -1 means only the id goes into the parcel.
        if (identity != -1)
        {
            parcel.writeInt(identity);
        }
        else
        {
            parcel.writeInt(identityMap.e(connectionParam));
            // name() is used here, so changing an enum's text leaves the parcel format unchanged.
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
        write(connectionParam$$0, parcel, flags, new a_2());
    }
}
