package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ma.a_2;
import ma.d_2;
import ma.e_2;

/**
 * Parcel layout is id, provider, params, connectionId, state. read and write must keep this exact
 * order.
 */
public class Connection$$Parcelable implements Parcelable, d_2<Connection>
{
    public static final Creator<Connection$$Parcelable> CREATOR = new Creator<>() {
        @Override
        public Connection$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with a new a_2, so nothing carries over from one parcel
            // to another.
            return new Connection$$Parcelable(read(parcel, new a_2()));
        }

        @Override
        public Connection$$Parcelable[] newArray(int size) {
            return new Connection$$Parcelable[size];
        }
    };
    private Connection connection$$0;

    public Connection$$Parcelable(Connection connection$$2) {
        connection$$0 = connection$$2;
    }

    public static Connection read(Parcel parcel, a_2 identityMap)
    {
        int identity = parcel.readInt();
        Connection connection;
        if (identityMap.a(identity))
        {
            if (identityMap.d(identity))
            {
                throw new e_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Connection)identityMap.b(identity);
        }

        int reservation = identityMap.g();
        connection = new Connection();
        identityMap.f(reservation, connection);
        connection.provider = Provider$$Parcelable.read(parcel, identityMap);
        int connectionObjectParamsSize = parcel.readInt();
        List<ConnectionParam> connectionObjectParams;
        // A negative count stands for a null list, so null and empty (count 0) stay distinct.
        if (connectionObjectParamsSize < 0)
        {
            connectionObjectParams = null;
        }
        else
        {
            connectionObjectParams = new ArrayList<>(connectionObjectParamsSize);

            for (int i = 0; i < connectionObjectParamsSize; i++)
            {
                connectionObjectParams.add(ConnectionParam$$Parcelable.read(parcel, identityMap));
            }
        }

        connection.connectionObjectParams = connectionObjectParams;
        connection.connectionId = parcel.readString();
        String stateName = parcel.readString();
        // The state travels as its constant name. valueOf throws IllegalArgumentException for a
        // name not in ConnectionState.
        connection.state = stateName == null ? null : Enum.valueOf(ConnectionState.class, stateName);
        identityMap.f(identity, connection);
        return connection;
    }

    public static void write(Connection connection, Parcel parcel, int i, a_2 identityMap)
    {
        int identity = identityMap.c(connection);
        // For an id other than -1, only the id is written and no fields follow.
        if (identity != -1)
        {
            parcel.writeInt(identity);
        }
        else
        {
            parcel.writeInt(identityMap.e(connection));
            Provider$$Parcelable.write(connection.provider, parcel, i, identityMap);
            if (connection.connectionObjectParams == null)
            {
                // -1 marks a null list, and read maps any negative count back to null.
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(connection.connectionObjectParams.size());

                for (ConnectionParam connectionParam : connection.connectionObjectParams)
                {
                    ConnectionParam$$Parcelable.write(connectionParam, parcel, i, identityMap);
                }
            }

            parcel.writeString(connection.connectionId);
            // This uses name(), not toString(), so the enum's text field has no effect on the
            // parcel format.
            parcel.writeString(connection.state == null ? null : connection.state.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Connection getParcel() {
        return connection$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(connection$$0, parcel, flags, new a_2());
    }
}
