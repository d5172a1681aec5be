/*
 * Moves a BeaconDevice through an Android Parcel, field by field. Both write and read keep an
 * IdentityCollection that gives each instance an id. An instance met again in the same parcel is
 * written as its id alone and read back as the same object. The static write and read take that
 * collection as a parameter, so wrappers of other classes can nest a device inside their own
 * parcel and share the ids.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class BeaconDevice$$Parcelable
        implements Parcelable, ParcelWrapper<com.synotia.service.data.model.BeaconDevice>
{

    /**
     * The wrapped device, which getParcel returns and writeToParcel writes.
     */
    private com.synotia.service.data.model.BeaconDevice beaconDevice$$0;

    public BeaconDevice$$Parcelable(com.synotia.service.data.model.BeaconDevice beaconDevice$$2) {
        beaconDevice$$0 = beaconDevice$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts with a new IdentityCollection; nested writes reuse the one passed in.
        write(beaconDevice$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.synotia.service.data.model.BeaconDevice beaconDevice$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int mappedId$$0 = identityMap$$0.getKey(beaconDevice$$1);
        // This instance is already in the parcel, so only its id goes out, with no fields.
        if (mappedId$$0 != -1) {
            parcel$$1.writeInt(mappedId$$0);
            return;
        }
        // On the first visit, records the instance and writes its new id, then the fields.
        parcel$$1.writeInt(identityMap$$0.put(beaconDevice$$1));
        // The read side takes these six values in exactly this order, and reordering either side
        // alone shifts every later field.
        parcel$$1.writeString(beaconDevice$$1.macAddress);
        parcel$$1.writeInt(beaconDevice$$1.rssi);
        parcel$$1.writeString(beaconDevice$$1.major);
        parcel$$1.writeString(beaconDevice$$1.minor);
        parcel$$1.writeString(beaconDevice$$1.uuid);
        // The Date is written as a Serializable, so a null timestamp is written and read back as
        // null.
        parcel$$1.writeSerializable(beaconDevice$$1.recordedTimestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.synotia.service.data.model.BeaconDevice getParcel() {
        return beaconDevice$$0;
    }

    /**
     * Android rebuilds the wrapper from a Parcel through this public static CREATOR field.
     */
    public static final Parcelable.Creator<com.synotia.service.data.model.BeaconDevice$$Parcelable> CREATOR = new Parcelable.Creator<com.synotia.service.data.model.BeaconDevice$$Parcelable>()
    {


        @Override
        public com.synotia.service.data.model.BeaconDevice$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each unparcel starts with a new IdentityCollection, just as writeToParcel does.
            return new com.synotia.service.data.model.BeaconDevice$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public com.synotia.service.data.model.BeaconDevice$$Parcelable[] newArray(int size) {
            return new com.synotia.service.data.model.BeaconDevice$$Parcelable[size];
        }
    };

    public static com.synotia.service.data.model.BeaconDevice read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int mappedId$$1 = parcel$$3.readInt();
        // An id seen earlier in this parcel returns the instance already built for it.
        if (identityMap$$1.containsKey(mappedId$$1)) {
            // A known id that is still only reserved means that object is still being built, so
            // reading stops here.
            if (identityMap$$1.isReserved(mappedId$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.synotia.service.data.model.BeaconDevice)identityMap$$1.get(mappedId$$1);
        }
        int reservation$$0 = identityMap$$1.reserve();
        com.synotia.service.data.model.BeaconDevice beaconDevice$$3 = new com.synotia.service.data.model.BeaconDevice();
        // The new device is registered before any of its fields are read.
        identityMap$$1.put(reservation$$0, beaconDevice$$3);
        beaconDevice$$3.macAddress = parcel$$3.readString();
        beaconDevice$$3.rssi = parcel$$3.readInt();
        beaconDevice$$3.major = parcel$$3.readString();
        beaconDevice$$3.minor = parcel$$3.readString();
        beaconDevice$$3.uuid = parcel$$3.readString();
        beaconDevice$$3.recordedTimestamp = (Date)parcel$$3.readSerializable();
        // Also filed under the id read from the parcel, so later references to that id resolve to
        // this object.
        identityMap$$1.put(mappedId$$1, beaconDevice$$3);
        return beaconDevice$$3;
    }
}
