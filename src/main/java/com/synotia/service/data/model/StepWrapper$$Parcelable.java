/*
 * Parcels a StepWrapper for Parceler, writing its step type as a name string and its steps one by
 * one through Step$$Parcelable. Every step shares the same identity collection, so a step shared
 * with other parcelled objects is stored once. Because StepWrapper is built through its
 * constructor, read must collect the type and steps before creating the instance.
 */
package com.synotia.service.data.model;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StepWrapper$$Parcelable
    implements Parcelable, ParcelWrapper<com.synotia.service.data.model.StepWrapper>
{

    private com.synotia.service.data.model.StepWrapper stepWrapper$$0;
    public static final android.os.Parcelable.Creator<StepWrapper$$Parcelable> CREATOR = new android.os.Parcelable.Creator<StepWrapper$$Parcelable>() {


        public StepWrapper$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new StepWrapper$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public StepWrapper$$Parcelable[] newArray(int size) {
            return new StepWrapper$$Parcelable[size] ;
        }

    }
    ;

    public StepWrapper$$Parcelable(com.synotia.service.data.model.StepWrapper stepWrapper$$2) {
        stepWrapper$$0 = stepWrapper$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(stepWrapper$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.synotia.service.data.model.StepWrapper stepWrapper$$2, android.os.Parcel parcel$$inline, int flags$$inline, IdentityCollection identityMap$$inline)
    {
        int identity$$inline = identityMap$$inline.getKey(stepWrapper$$2);
        if (identity$$inline != -1) {
            parcel$$inline.writeInt(identity$$inline);
        } else {
            parcel$$inline.writeInt(identityMap$$inline.put(stepWrapper$$2));
            // Reads the type through the getter; null is written as a null string and read back as
            // null.
            if (stepWrapper$$2.getStepsType() == null) {
                parcel$$inline.writeString(null);
            } else {
                parcel$$inline.writeString(stepWrapper$$2.getStepsType().name());
            }
            // -1 marks a null step list, 0 an empty one.
            if (stepWrapper$$2.getSteps() == null) {
                parcel$$inline.writeInt(-1);
            } else {
                parcel$$inline.writeInt(stepWrapper$$2.getSteps().size());
                for(Step step$$inline : stepWrapper$$2.getSteps()) {
                    // Each step goes through Step$$Parcelable, which nests the step's own wrapper
                    // after its identity id.
                    Step$$Parcelable.write(step$$inline, parcel$$inline, flags$$inline, identityMap$$inline);
                }
            }
        }
    }

    public static com.synotia.service.data.model.StepWrapper read(android.os.Parcel parcel$$inline, IdentityCollection identityMap$$inline)
    {
        int identity$$inline = parcel$$inline.readInt();
        if (identityMap$$inline.containsKey(identity$$inline)) {
            if (identityMap$$inline.isReserved(identity$$inline)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return  (com.synotia.service.data.model.StepWrapper)identityMap$$inline.get(identity$$inline);
        } else {
            // The id is reserved before the steps are read because the wrapper cannot exist until
            // its constructor arguments are known. A nested read that meets this id while it is
            // still reserved throws the instance loop error.
            int reservation$$inline = identityMap$$inline.reserve();
            // Holds the StepType restored from the name string; Enum.valueOf throws on a name with
            // no matching constant.
            StepType string$$0 = null;
            String issteps$$inline = parcel$$inline.readString();
            if (issteps$$inline != null) {
                string$$0 = Enum.valueOf(StepType.class, issteps$$inline);
            }
            int int3$$inline = parcel$$inline.readInt();
            // A negative count gives a null list, which is passed to the constructor as it is.
            java.util.ArrayList list$$inline = int3$$inline < 0 ? null : new ArrayList(int3$$inline);
            for (int i$$inline=0; i$$inline < int3$$inline; ++i$$inline) {
                com.synotia.service.data.model.Step step$$inline = Step$$Parcelable.read(parcel$$inline, identityMap$$inline);
                list$$inline.add(i$$inline, step$$inline);
            }
            // The list's elements come from Step$$Parcelable.read in parcel order, so step order
            // is kept.
            com.synotia.service.data.model.StepWrapper stepWrapper$$0 = new StepWrapper(string$$0, list$$inline);
            // Fills the reserved slot and then records the instance under the parcel's id, so
            // later back-references resolve to it.
            identityMap$$inline.put(reservation$$inline, stepWrapper$$0);
            identityMap$$inline.put(identity$$inline, stepWrapper$$0);

            return stepWrapper$$0;
        }
    }

    public com.synotia.service.data.model.StepWrapper getParcel() {
        return stepWrapper$$0;
    }

}
