/*
 * Packs a LinkTrackedObjectResult into an Android Parcel and back, writing an identity key, then
 * its date, then its value. The date goes through Java serialization rather than as a number, so
 * read casts the Serializable back to Date. Other wrappers call the static read and write with
 * their own IdentityCollection, so a result shared between steps is written once and restored as
 * one instance. The instance wrappers start a fresh collection.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LinkTrackedObjectResult$$Parcelable
    implements Parcelable, ParcelWrapper<LinkTrackedObjectResult>
{
    private LinkTrackedObjectResult linkTrackedObjectResult$$0;

    public LinkTrackedObjectResult$$Parcelable(LinkTrackedObjectResult linkTrackedObjectResult) {
        linkTrackedObjectResult$$0 = linkTrackedObjectResult;
    }

    public int describeContents() {
        return 0;
    }

    public LinkTrackedObjectResult getParcel() {
        return linkTrackedObjectResult$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(linkTrackedObjectResult$$0, parcel, flags, new IdentityCollection());
    }
    public static final Parcelable.Creator<LinkTrackedObjectResult$$Parcelable> CREATOR = new Parcelable.Creator<LinkTrackedObjectResult$$Parcelable>() {
        @Override
        public LinkTrackedObjectResult$$Parcelable createFromParcel(Parcel parcel) {
            return new LinkTrackedObjectResult$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public LinkTrackedObjectResult$$Parcelable[] newArray(int size) {
            return new LinkTrackedObjectResult$$Parcelable[size];
        }
    };

    public static LinkTrackedObjectResult read(Parcel parcel, IdentityCollection identity) {
        int identityKey = parcel.readInt();
        // A key already present returns the result restored earlier from this parcel, keeping
        // shared references shared.
        if (identity.containsKey(identityKey)) {
            // A reserved key means this result is still being built, so the graph contains a loop.
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LinkTrackedObjectResult) identity.get(identityKey);
        }
        // The result is registered before its fields are read, in line with the other wrappers
        // that share the collection.
        int reservation = identity.reserve();
        LinkTrackedObjectResult linkTrackedObjectResult = new LinkTrackedObjectResult();
        identity.put(reservation, linkTrackedObjectResult);
        // readSerializable returns what writeSerializable stored, including null for a null date;
        // the cast fails if another type was written at this position.
        linkTrackedObjectResult.date = (Date)parcel.readSerializable();
        linkTrackedObjectResult.value = parcel.readString();
        identity.put(identityKey, linkTrackedObjectResult);
        return linkTrackedObjectResult;
    }

    public static void write(LinkTrackedObjectResult linkTrackedObjectResult, Parcel parcel, int flags, IdentityCollection identity) {
        // -1 marks a result not yet written; a known one is written as its key only.
        int identityKey = identity.getKey(linkTrackedObjectResult);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
            return;
        }
        identityKey = identity.put(linkTrackedObjectResult);
        parcel.writeInt(identityKey);
        parcel.writeSerializable(linkTrackedObjectResult.date);
        parcel.writeString(linkTrackedObjectResult.value);
    }
}
