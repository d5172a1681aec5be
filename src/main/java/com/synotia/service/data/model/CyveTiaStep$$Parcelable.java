/*
 * Sends a CyveTiaStep through an Android Parcel, with its result and filling information nested in
 * their own wrappers' layouts. All nested writes and reads share one IdentityCollection per
 * parcel, so an instance met twice comes back as one object. A Boolean, an enum and nested objects
 * each have their own encoding, and read must decode them in the order write produced them.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a CyveTiaStep, including the fields it inherits from Step, through a Parcel.
 * write and read must list the fields in the same order.
 */
@SuppressWarnings("unchecked")
public class CyveTiaStep$$Parcelable
        implements Parcelable, ParcelWrapper<com.synotia.service.data.model.CyveTiaStep>
{

    /**
     * The wrapped step, which getParcel returns.
     */
    private com.synotia.service.data.model.CyveTiaStep cyveTiaStep$$0;

    public CyveTiaStep$$Parcelable(com.synotia.service.data.model.CyveTiaStep cyveTiaStep$$2) {
        cyveTiaStep$$0 = cyveTiaStep$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection for each top-level write; the nested result and filling-information writes
        // share it.
        write(cyveTiaStep$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.synotia.service.data.model.CyveTiaStep cyveTiaStep$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int mappedId$$0 = identityMap$$0.getKey(cyveTiaStep$$1);
        // This step is already in the parcel, so only its id goes out.
        if (mappedId$$0 != -1) {
            parcel$$1.writeInt(mappedId$$0);
            return;
        }
        // Records the step and writes its new id before any field, so a nested object that points
        // back to this step writes only that id.
        parcel$$1.writeInt(identityMap$$0.put(cyveTiaStep$$1));
        // The result comes first, in CyveTiaResult$$Parcelable's own layout, with its own
        // leading id.
        com.synotia.service.data.model.CyveTiaResult$$Parcelable.write(cyveTiaStep$$1.result, parcel$$1, flags$$0, identityMap$$0);
        // The nullable Boolean takes one or two ints: null is -1, true is 1 then 1, and false is 1
        // then 0.
        if (cyveTiaStep$$1.isAcceptedByExaminer == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(cyveTiaStep$$1.isAcceptedByExaminer ? 1 : 0);
        }
        // stepId, name and description are plain strings and may be null.
        parcel$$1.writeString(cyveTiaStep$$1.stepId);
        parcel$$1.writeString(cyveTiaStep$$1.name);
        parcel$$1.writeString(cyveTiaStep$$1.description);
        com.synotia.service.data.model.FillingInformation$$Parcelable.write(cyveTiaStep$$1.fillingInformation, parcel$$1, flags$$0, identityMap$$0);
        // The enum is written by constant name, and a null string stands for a null type.
        if (cyveTiaStep$$1.type == null) {
            parcel$$1.writeString(null);
        } else {
            parcel$$1.writeString(cyveTiaStep$$1.type.name());
        }
        parcel$$1.writeString(cyveTiaStep$$1.examinerComment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.synotia.service.data.model.CyveTiaStep getParcel() {
        return cyveTiaStep$$0;
    }

    public static final Parcelable.Creator<com.synotia.service.data.model.CyveTiaStep$$Parcelable> CREATOR = new Parcelable.Creator<com.synotia.service.data.model.CyveTiaStep$$Parcelable>()
    {


        @Override
        public com.synotia.service.data.model.CyveTiaStep$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each unparcel starts with a new IdentityCollection.
            return new com.synotia.service.data.model.CyveTiaStep$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public com.synotia.service.data.model.CyveTiaStep$$Parcelable[] newArray(int size) {
            return new com.synotia.service.data.model.CyveTiaStep$$Parcelable[size];
        }
    };

    public static com.synotia.service.data.model.CyveTiaStep read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int mappedId$$1 = parcel$$3.readInt();
        // An id seen before returns the instance already built for it; an id that is still only
        // reserved belongs to an object under construction, so reading stops.
        if (identityMap$$1.containsKey(mappedId$$1)) {
            if (identityMap$$1.isReserved(mappedId$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.synotia.service.data.model.CyveTiaStep)identityMap$$1.get(mappedId$$1);
        }
        int reservation$$0 = identityMap$$1.reserve();
        com.synotia.service.data.model.CyveTiaStep cyveTiaStep$$3 = new com.synotia.service.data.model.CyveTiaStep();
        // The step is registered before any field is read, so nested reads that refer back to it
        // can find it.
        identityMap$$1.put(reservation$$0, cyveTiaStep$$3);
        // The result is read first because write put it first, and the nested reader shares this
        // collection.
        cyveTiaStep$$3.result = com.synotia.service.data.model.CyveTiaResult$$Parcelable.read(parcel$$3, identityMap$$1);
        // Reads the second int only when the first is not negative, matching write: -1 gives null,
        // 1 then 1 gives true, and 1 then 0 gives false.
        cyveTiaStep$$3.isAcceptedByExaminer = parcel$$3.readInt() < 0
                ? null : parcel$$3.readInt() == 1;
        cyveTiaStep$$3.stepId = parcel$$3.readString();
        cyveTiaStep$$3.name = parcel$$3.readString();
        cyveTiaStep$$3.description = parcel$$3.readString();
        cyveTiaStep$$3.fillingInformation = com.synotia.service.data.model.FillingInformation$$Parcelable.read(parcel$$3, identityMap$$1);
        String enumName$$1 = parcel$$3.readString();
        cyveTiaStep$$3.type = enumName$$1 == null
                ? null : (com.synotia.service.data.model.StepType) Enum.valueOf(com.synotia.service.data.model.StepType.class, enumName$$1);
        cyveTiaStep$$3.examinerComment = parcel$$3.readString();
        // Also filed under the parcel's id, so later references to this step resolve to it.
        identityMap$$1.put(mappedId$$1, cyveTiaStep$$3);
        return cyveTiaStep$$3;
    }
}
