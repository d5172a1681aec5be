/*
 * Converts a Connection to and from an Android Parcel. CREATOR and writeToParcel are the platform
 * entry points, and both hand off to the static read and write methods. The Device wrapper also
 * calls read and write directly, passing its own shared IdentityCollection. write emits an
 * identity int and then the fields, and read must consume exactly the same values in the same
 * order. An instance already in the collection is written as its identity alone and read back as
 * that same instance.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Connection$$Parcelable implements Parcelable, ParcelWrapper<Connection>
{
    public static final Creator<Connection$$Parcelable> CREATOR = new Creator<>() {
        @Override
        public Connection$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with a new IdentityCollection, so nothing carries over from one parcel
            // to another.
            return new Connection$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Connection$$Parcelable[] newArray(int size) {
            return new Connection$$Parcelable[size];
        }
    };
    /**
     * The wrapped Connection. getParcel returns it and writeToParcel serializes it.
     */
    private Connection connection$$0;

    public Connection$$Parcelable(Connection connection$$2) {
        connection$$0 = connection$$2;
    }

    /**
     * Rebuilds a Connection from the parcel. If the identity read first was already resolved in
     * this collection, the earlier instance is returned instead of a new one.
     */
    public static Connection read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        Connection connection;
        // A known identity that is still only reserved means the object is being built further up
        // this call chain. The data loops back into it, so reading cannot go on.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Connection)identityMap.get(identity);
        }

        // The new, still-empty object fills its reserved slot before any field is read. It is
        // stored again under the parcel's identity only after all fields are set.
        int reservation = identityMap.reserve();
        connection = new Connection();
        identityMap.put(reservation, connection);
        // Field reads follow the exact order of write: provider, then parameter count and entries,
        // then id, then state name.
        connection.provider = Provider$$Parcelable.read(parcel, identityMap);
        int connectionObjectParamsSize = parcel.readInt();
        List<ConnectionParam> connectionObjectParams;
        // A negative count is the marker for a null list, and 0 yields an empty list rather than
        // null. For example, a count of 2 is followed by two parameter records, each read by the
        // ConnectionParam wrapper.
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
        // State travels as its constant name. Enum.valueOf throws IllegalArgumentException for a
        // name that ConnectionState does not contain.
        connection.state = stateName == null ? null : Enum.valueOf(ConnectionState.class, stateName);
        identityMap.put(identity, connection);
        return connection;
    }

    public static void write(Connection connection, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(connection);
        // getKey returns -1 for an instance not yet in the collection. Otherwise only its identity
        // is written, and the reader resolves it to the instance it already built.
        if (identity != -1)
        {
            parcel.writeInt(identity);
        }
        else
        {
            // put registers the instance and returns the identity, which is written ahead of its
            // fields.
            parcel.writeInt(identityMap.put(connection));
            Provider$$Parcelable.write(connection.provider, parcel, i, identityMap);
            if (connection.connectionObjectParams == null)
            {
                // -1 marks a null list, matching the negative-count check in read.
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
        write(connection$$0, parcel, flags, new IdentityCollection());
    }
}
