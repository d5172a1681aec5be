package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import ma.a_2;
import ma.d_2;
import ma.e_2;

public class Diagnosis$$Parcelable
    implements Parcelable, d_2<Diagnosis>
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
        write(diagnosis$$0, parcel, flags, new a_2());
    }
    public static final Parcelable.Creator<Diagnosis$$Parcelable> CREATOR = new Parcelable.Creator<Diagnosis$$Parcelable>() {
        @Override
        public Diagnosis$$Parcelable createFromParcel(Parcel parcel) {
            return new Diagnosis$$Parcelable(read(parcel, new a_2()));
        }

        @Override
        public Diagnosis$$Parcelable[] newArray(int size) {
            return new Diagnosis$$Parcelable[size];
        }
    };

    /**
     * Reads in the exact order write puts values: key, errorMessage, status name. step is never
     * written or read, so a read Diagnosis has a null step.
     */
    public static Diagnosis read(Parcel parcel, a_2 identity) {
        int identityKey = parcel.readInt();
        if (identity.a(identityKey)) {
            if (identity.d(identityKey)) {
                throw new e_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Diagnosis) identity.b(identityKey);
        }
        // The new instance is registered under a reservation before its fields are read, and under
        // identityKey only afterwards.
        int reservation = identity.g();
        Diagnosis diagnosis = new Diagnosis();
        identity.f(reservation, diagnosis);
        diagnosis.errorMessage = parcel.readString();
        String statusName = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException for a name that is not a DiagnosisStatus
        // constant.
        diagnosis.status = statusName == null ? null : Enum.valueOf(DiagnosisStatus.class, statusName);
        identity.f(identityKey, diagnosis);
        return diagnosis;
    }

    public static void write(Diagnosis diagnosis, Parcel parcel, int flags, a_2 identity) {
        int identityKey = identity.c(diagnosis);
        // A key other than -1 means only the key goes into the parcel, with no fields after it.
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
            return;
        }
        identityKey = identity.e(diagnosis);
        parcel.writeInt(identityKey);
        parcel.writeString(diagnosis.errorMessage);
        DiagnosisStatus status = diagnosis.status;
        if (status == null) {
            parcel.writeString(null);
            return;
        }
        parcel.writeString(status.name());
    }
}
