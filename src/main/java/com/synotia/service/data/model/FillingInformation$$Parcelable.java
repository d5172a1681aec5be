/*
 * Serializes a FillingInformation into an Android Parcel and restores it. The record is an
 * identity key, the WsCallOption list, the string list, the mandatory flag, the exception message
 * and the complete flag, in that order on both sides. Each option is handed to
 * WsCallOption$$Parcelable with the same IdentityCollection, so an option that appears twice is
 * written once and comes back as one shared instance. Lists carry a size prefix in which -1 means
 * null, so null and empty lists stay distinct after a round trip.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FillingInformation$$Parcelable
    implements Parcelable, ParcelWrapper<FillingInformation>
{
    private FillingInformation fillingInformation$$0;

    public FillingInformation$$Parcelable(FillingInformation fillingInformation) {
        fillingInformation$$0 = fillingInformation;
    }

    public int describeContents() {
        return 0;
    }

    public FillingInformation getParcel() {
        return fillingInformation$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(fillingInformation$$0, parcel, flags, new IdentityCollection());
    }
    public static final Parcelable.Creator<FillingInformation$$Parcelable> CREATOR = new Parcelable.Creator<FillingInformation$$Parcelable>() {
        @Override
        public FillingInformation$$Parcelable createFromParcel(Parcel parcel) {
            return new FillingInformation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FillingInformation$$Parcelable[] newArray(int size) {
            return new FillingInformation$$Parcelable[size];
        }
    };

    public static FillingInformation read(Parcel parcel, IdentityCollection identity) {
        // A known key returns the instance already restored from this parcel instead of building
        // another.
        int identityKey = parcel.readInt();
        if (identity.containsKey(identityKey)) {
            // Hitting a reserved key means the object refers back to itself while still being
            // built.
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FillingInformation) identity.get(identityKey);
        }
        // The object is stored before the lists are read, so nested option reads sharing the
        // collection can resolve back to it.
        int reservation = identity.reserve();
        FillingInformation fillingInformation = new FillingInformation();
        identity.put(reservation, fillingInformation);
        // a negative size marks a null list
        int optionCount = parcel.readInt();
        ArrayList<WsCallOption> options;
        if (optionCount < 0) {
            options = null;
        } else {
            // Capacity is the exact count. For a count of 3, three options are read in order, each
            // starting with its own identity key.
            options = new ArrayList<>(optionCount);
            for (int index = 0; index < optionCount; index++) {
                options.add(WsCallOption$$Parcelable.read(parcel, identity));
            }
        }
        fillingInformation.availableWsCallOptions = options;
        int valueCount = parcel.readInt();
        ArrayList<String> values;
        // A count of 0 gives an empty list, not null.
        if (valueCount < 0) {
            values = null;
        } else {
            values = new ArrayList<>(valueCount);
            for (int index = 0; index < valueCount; index++) {
                values.add(parcel.readString());
            }
        }
        fillingInformation.availableValues = values;
        // Booleans travel as 1 or 0; anything but 1 reads as false.
        fillingInformation.isMandatory = parcel.readInt() == 1;
        fillingInformation.exceptionMessage = parcel.readString();
        boolean complete = parcel.readInt() == 1;
        fillingInformation.isComplete = complete;
        identity.put(identityKey, fillingInformation);
        return fillingInformation;
    }

    public static void write(FillingInformation fillingInformation, Parcel parcel, int flags, IdentityCollection identity) {
        // -1 means this instance has not been written yet; otherwise its key alone stands in for
        // the whole record.
        int identityKey = identity.getKey(fillingInformation);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
            return;
        }
        identityKey = identity.put(fillingInformation);
        parcel.writeInt(identityKey);
        List<WsCallOption> options = fillingInformation.availableWsCallOptions;
        // Writing -1 here pairs with the negative-count check in read.
        if (options == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(options.size());
            // Elements are written in list order, so read rebuilds the same order.
            for (WsCallOption option : fillingInformation.availableWsCallOptions) {
                WsCallOption$$Parcelable.write(option, parcel, flags, identity);
            }
        }
        List<String> values = fillingInformation.availableValues;
        if (values == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(values.size());
            for (String string : fillingInformation.availableValues) {
                parcel.writeString(string);
            }
        }
        parcel.writeInt(fillingInformation.isMandatory ? 1 : 0);
        parcel.writeString(fillingInformation.exceptionMessage);
        parcel.writeInt(fillingInformation.isComplete ? 1 : 0);
    }
}
