/*
 * Writes a DocumentVersion into an Android Parcel and rebuilds it from one. The instance entry
 * points create a new IdentityCollection per call. The static read and write accept a collection,
 * so a DocumentVersion nested in another parceled object shares its keys. The record is an
 * identity key, six strings, the released flag as an int, then two more strings. The read order
 * must match the write order field for field, or values land in the wrong fields.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DocumentVersion$$Parcelable
    implements Parcelable, ParcelWrapper<DocumentVersion>
{
    private DocumentVersion documentVersion$$0;

    public DocumentVersion$$Parcelable(DocumentVersion documentVersion) {
        documentVersion$$0 = documentVersion;
    }

    public int describeContents() {
        return 0;
    }

    public DocumentVersion getParcel() {
        return documentVersion$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(documentVersion$$0, parcel, flags, new IdentityCollection());
    }
    public static final Parcelable.Creator<DocumentVersion$$Parcelable> CREATOR = new Parcelable.Creator<DocumentVersion$$Parcelable>() {
        @Override
        public DocumentVersion$$Parcelable createFromParcel(Parcel parcel) {
            return new DocumentVersion$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DocumentVersion$$Parcelable[] newArray(int size) {
            return new DocumentVersion$$Parcelable[size];
        }
    };

    public static DocumentVersion read(Parcel parcel, IdentityCollection identity) {
        // A key already present means this instance was restored earlier in the same parcel, so
        // the existing object is reused.
        int identityKey = parcel.readInt();
        if (identity.containsKey(identityKey)) {
            // A reserved key points at an object whose fields are still being read, which means
            // the graph loops back on itself.
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DocumentVersion) identity.get(identityKey);
        }
        // Reserving and storing the empty object first lets nested reads sharing the collection
        // see it.
        int reservation = identity.reserve();
        DocumentVersion documentVersion = new DocumentVersion();
        identity.put(reservation, documentVersion);
        documentVersion.datasheetId = parcel.readString();
        documentVersion.datasheetName = parcel.readString();
        documentVersion.userManualId = parcel.readString();
        documentVersion.documentVersionId = parcel.readString();
        documentVersion.productImageName = parcel.readString();
        documentVersion.productImageId = parcel.readString();
        // The flag travels as 1 for true and 0 for false; any value other than 1 reads as false.
        boolean released = parcel.readInt() == 1;
        documentVersion.isReleased = released;
        documentVersion.warningNote = parcel.readString();
        documentVersion.userManualName = parcel.readString();
        identity.put(identityKey, documentVersion);
        return documentVersion;
    }

    public static void write(DocumentVersion documentVersion, Parcel parcel, int flags, IdentityCollection identity) {
        // -1 means the instance has not been written yet; an instance already in the collection is
        // written as its key alone.
        int identityKey = identity.getKey(documentVersion);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
            return;
        }
        identityKey = identity.put(documentVersion);
        parcel.writeInt(identityKey);
        // Strings go out in the sequence read takes them back, which differs from the field
        // declaration order.
        parcel.writeString(documentVersion.datasheetId);
        parcel.writeString(documentVersion.datasheetName);
        parcel.writeString(documentVersion.userManualId);
        parcel.writeString(documentVersion.documentVersionId);
        parcel.writeString(documentVersion.productImageName);
        parcel.writeString(documentVersion.productImageId);
        parcel.writeInt(documentVersion.isReleased ? 1 : 0);
        parcel.writeString(documentVersion.warningNote);
        parcel.writeString(documentVersion.userManualName);
    }
}
