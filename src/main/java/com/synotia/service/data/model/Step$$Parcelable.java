/*
 * Parcels a Step, which is abstract and cannot be built field by field here, by delegating its
 * body to Step.StepConverter. write and read only handle the identity id around that body. A step
 * already seen in the same pass is written as its id alone and read back as the stored instance.
 */
package com.synotia.service.data.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Step$$Parcelable
    implements Parcelable, ParcelWrapper<com.synotia.service.data.model.Step>
{

    private com.synotia.service.data.model.Step step$$0;
    public static final android.os.Parcelable.Creator<Step$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Step$$Parcelable>() {


        public Step$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Step$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Step$$Parcelable[] newArray(int size) {
            return new Step$$Parcelable[size] ;
        }

    }
    ;

    public Step$$Parcelable(com.synotia.service.data.model.Step step$$2) {
        step$$0 = step$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(step$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.synotia.service.data.model.Step step$$2, android.os.Parcel parcel$$inline, int flags$$inline, IdentityCollection identityMap$$inline)
    {
        // -1 means this step has not been written in the current pass.
        int identity$$inline = identityMap$$inline.getKey(step$$2);
        if (identity$$inline != -1) {
            parcel$$inline.writeInt(identity$$inline);
        } else {
            parcel$$inline.writeInt(identityMap$$inline.put(step$$2));
            // The converter writes the whole step as a nested Parcelable, so its actual subclass
            // is carried in the parcel.
            new Step.StepConverter().toParcel(step$$2, parcel$$inline);
        }
    }

    public static com.synotia.service.data.model.Step read(android.os.Parcel parcel$$inline, IdentityCollection identityMap$$inline)
    {
        int identity$$inline = parcel$$inline.readInt();
        if (identityMap$$inline.containsKey(identity$$inline)) {
            // A reserved id means the object is mid-construction and cannot be handed out yet.
            if (identityMap$$inline.isReserved(identity$$inline)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return  (com.synotia.service.data.model.Step)identityMap$$inline.get(identity$$inline);
        } else {
            // No reservation is taken here, unlike the concrete wrappers. The step becomes known
            // to the map only after the converter has read it completely.
            com.synotia.service.data.model.Step step$$0 = new Step.StepConverter().fromParcel(parcel$$inline);
            identityMap$$inline.put(identity$$inline, step$$0);

            return step$$0;
        }
    }

    public com.synotia.service.data.model.Step getParcel() {
        return step$$0;
    }

}
