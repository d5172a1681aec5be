/*
 * Converts a Diagnosis to an Android Parcel and back. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read, which other wrappers can call with
 * a shared collection. The stream holds an identity key, then errorMessage, then the status name,
 * and read must consume them in exactly that order. The step field is not written, so a round trip
 * leaves it null.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Diagnosis$$Parcelable
    implements Parcelable, ParcelWrapper<Diagnosis>
{
    private Diagnosis diagnosis$$0;

    public Diagnosis$$Parcelable(Diagnosis diagnosis) {
        diagnosis$$0 = diagnosis;
    }

    public int describeContents() {
        return 0;
    }

    public Diagnosis getParcel() {
        return diagnosis$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(diagnosis$$0, parcel, flags, new IdentityCollection());
    }
    public static final Parcelable.Creator<Diagnosis$$Parcelable> CREATOR = new Parcelable.Creator<Diagnosis$$Parcelable>() {
        @Override
        public Diagnosis$$Parcelable createFromParcel(Parcel parcel) {
            return new Diagnosis$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Diagnosis$$Parcelable[] newArray(int size) {
            return new Diagnosis$$Parcelable[size];
        }
    };

    public static Diagnosis read(Parcel parcel, IdentityCollection identity) {
        // Every record starts with an identity key; a key already in the collection means this
        // instance was read earlier, so the stored object is returned instead of a second copy.
        int identityKey = parcel.readInt();
        if (identity.containsKey(identityKey)) {
            // A key that is only reserved belongs to an object still under construction, so
            // meeting it again is a cycle that cannot be resolved.
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Diagnosis) identity.get(identityKey);
        }
        // The new object is registered before its fields are read, so nested reads that share this
        // collection can find it.
        int reservation = identity.reserve();
        Diagnosis diagnosis = new Diagnosis();
        identity.put(reservation, diagnosis);
        diagnosis.errorMessage = parcel.readString();
        String statusName = parcel.readString();
        // A null name stands for a null status; any other name must match a DiagnosisStatus
        // constant, or valueOf throws IllegalArgumentException.
        diagnosis.status = statusName == null ? null : Enum.valueOf(DiagnosisStatus.class, statusName);
        identity.put(identityKey, diagnosis);
        return diagnosis;
    }

    public static void write(Diagnosis diagnosis, Parcel parcel, int flags, IdentityCollection identity) {
        // getKey gives -1 for an instance not yet written; otherwise only its key goes out, and
        // read resolves that key back to the same object.
        int identityKey = identity.getKey(diagnosis);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
            return;
        }
        identityKey = identity.put(diagnosis);
        parcel.writeInt(identityKey);
        parcel.writeString(diagnosis.errorMessage);
        DiagnosisStatus status = diagnosis.status;
        // A null status is written as a null string, which read turns back into null.
        if (status == null) {
            parcel.writeString(null);
            return;
        }
        parcel.writeString(status.name());
    }
}
