/*
 * Moves a SetStep into and out of an Android Parcel for the Parceler library. writeToParcel and
 * CREATOR each start a new IdentityCollection and call the static write or read. Other wrappers
 * call those same methods with a shared collection, so an object reached twice is written once and
 * read back as one instance. read must consume fields in exactly the order write emits them.
 */
package com.synotia.service.data.model;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SetStep$$Parcelable
    implements Parcelable, ParcelWrapper<com.synotia.service.data.model.SetStep>
{

    private com.synotia.service.data.model.SetStep setStep$$0;
    public static final android.os.Parcelable.Creator<SetStep$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SetStep$$Parcelable>() {


        public SetStep$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new SetStep$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SetStep$$Parcelable[] newArray(int size) {
            return new SetStep$$Parcelable[size] ;
        }

    }
    ;

    public SetStep$$Parcelable(com.synotia.service.data.model.SetStep setStep$$2) {
        setStep$$0 = setStep$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(setStep$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.synotia.service.data.model.SetStep setStep$$2, android.os.Parcel parcel$$inline, int flags$$inline, IdentityCollection identityMap$$inline)
    {
        // getKey returns -1 for an object not yet written in this pass. For any other value only
        // that id is written, as a back-reference the reader resolves from its map.
        int identity$$inline = identityMap$$inline.getKey(setStep$$2);
        if (identity$$inline != -1) {
            parcel$$inline.writeInt(identity$$inline);
        } else {
            // The new id goes out before any field so the reader can register the instance under
            // the same id.
            parcel$$inline.writeInt(identityMap$$inline.put(setStep$$2));
            // A count of -1 marks a null list, keeping null apart from an empty list of count 0.
            if (setStep$$2.values == null) {
                parcel$$inline.writeInt(-1);
            } else {
                parcel$$inline.writeInt(setStep$$2.values.size());
                for(String string$$inline : setStep$$2.values) {
                    parcel$$inline.writeString(string$$inline);
                }
            }

            // Three states are encoded: -1 for null, or else 1 followed by 1 or 0 for true or
            // false. This lets an unjudged step survive the round trip.
            if (setStep$$2 .isAcceptedByExaminer == null) {
                parcel$$inline.writeInt(-1);
            } else {
                parcel$$inline.writeInt(1);
                parcel$$inline.writeInt(setStep$$2.isAcceptedByExaminer.booleanValue()?1 : 0);
            }
            parcel$$inline.writeString(setStep$$2.stepId);
            parcel$$inline.writeString(setStep$$2.name);
            parcel$$inline.writeString(setStep$$2.description);
            // This shares the identity collection, so a filling information object already written
            // earlier in the same pass becomes a back-reference.
            FillingInformation$$Parcelable.write(setStep$$2 .fillingInformation, parcel$$inline, flags$$inline, identityMap$$inline);
            // The enum goes out as its name string, or null when unset, and read turns it back
            // with Enum.valueOf.
            if (setStep$$2.type == null) {
                parcel$$inline.writeString(null);
            } else {
                parcel$$inline.writeString(setStep$$2.type.name());
            }
            parcel$$inline.writeString(setStep$$2.examinerComment);
        }
    }

    public static com.synotia.service.data.model.SetStep read(android.os.Parcel parcel$$inline, IdentityCollection identityMap$$inline)
    {
        int identity$$inline = parcel$$inline.readInt();
        if (identityMap$$inline.containsKey(identity$$inline)) {
            // A reserved but unfilled id means the object is still being built further up the call
            // chain, so it cannot be returned yet.
            if (identityMap$$inline.isReserved(identity$$inline)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return  (com.synotia.service.data.model.SetStep)identityMap$$inline.get(identity$$inline);
        } else {
            // The empty SetStep is put under a reservation before its fields are read. Nested
            // reads that refer back to it then get this same instance.
            int reservation$$inline = identityMap$$inline.reserve();
            com.synotia.service.data.model.SetStep setStep$$0 = new com.synotia.service.data.model.SetStep();
            identityMap$$inline.put(reservation$$inline, setStep$$0);
            int int3$$inline = parcel$$inline.readInt();
            // A negative count restores null; otherwise the list is presized and filled in order.
            java.util.ArrayList list$$inline = int3$$inline < 0 ? null : new ArrayList(int3$$inline);
            for (int i$$inline=0; i$$inline < int3$$inline; ++i$$inline) {
                String string$$inline = parcel$$inline.readString();
                list$$inline.add(i$$inline, string$$inline);
            }
            setStep$$0.values = list$$inline;
            int int4$$inline = parcel$$inline.readInt();
            // For a -1 marker the second int is never read, matching write, which emits it only
            // for a non-null value.
            java.lang.Boolean boolean$$inline = int4$$inline < 0? null : parcel$$inline.readInt() == 1;
            setStep$$0 .isAcceptedByExaminer = boolean$$inline;
            setStep$$0 .stepId = parcel$$inline.readString();
            setStep$$0 .name = parcel$$inline.readString();
            setStep$$0 .description = parcel$$inline.readString();
            setStep$$0 .fillingInformation = FillingInformation$$Parcelable.read(parcel$$inline, identityMap$$inline);
            StepType type = null;
            String istype$$inline = parcel$$inline.readString();
            if (istype$$inline != null) {
                // Enum.valueOf throws IllegalArgumentException if the name matches no StepType
                // constant.
                type = Enum.valueOf(StepType.class, istype$$inline);
            }
            setStep$$0.type = type;
            setStep$$0.examinerComment = parcel$$inline.readString();
            identityMap$$inline.put(identity$$inline, setStep$$0);

            return setStep$$0;
        }
    }

    public com.synotia.service.data.model.SetStep getParcel() {
        return setStep$$0;
    }

}
