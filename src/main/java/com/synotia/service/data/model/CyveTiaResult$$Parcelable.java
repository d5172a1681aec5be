package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

/**
 * Carries a CyveTiaResult through a Parcel. Its layout is id, date, then the nested
 * BeaconDevice in that class's own layout.
 */
@SuppressWarnings("unchecked")
public class CyveTiaResult$$Parcelable
        implements Parcelable, ParcelWrapper<com.synotia.service.data.model.CyveTiaResult>
{

    private com.synotia.service.data.model.CyveTiaResult cyveTiaResult$$0;

    public CyveTiaResult$$Parcelable(com.synotia.service.data.model.CyveTiaResult cyveTiaResult$$2) {
        cyveTiaResult$$0 = cyveTiaResult$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection for each top-level write; the nested device write shares it.
        write(cyveTiaResult$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.synotia.service.data.model.CyveTiaResult cyveTiaResult$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int mappedId$$0 = identityMap$$0.getKey(cyveTiaResult$$1);
        // A result other than -1 writes only that int, with no date or device.
        if (mappedId$$0 != -1) {
            parcel$$1.writeInt(mappedId$$0);
            return;
        }
        parcel$$1.writeInt(identityMap$$0.put(cyveTiaResult$$1));
        // The date goes first, then the device, and read expects exactly this order.
        parcel$$1.writeSerializable(cyveTiaResult$$1.date);
        // The device is written by BeaconDevice$$Parcelable with the same IdentityCollection and flags, so it
        // adds its own leading id int.
        com.synotia.service.data.model.BeaconDevice$$Parcelable.write(cyveTiaResult$$1.value, parcel$$1, flags$$0, identityMap$$0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.synotia.service.data.model.CyveTiaResult getParcel() {
        return cyveTiaResult$$0;
    }

    public static final Parcelable.Creator<com.synotia.service.data.model.CyveTiaResult$$Parcelable> CREATOR = new Parcelable.Creator<com.synotia.service.data.model.CyveTiaResult$$Parcelable>()
    {


        @Override
        public com.synotia.service.data.model.CyveTiaResult$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each unparcel starts with a new IdentityCollection.
            return new com.synotia.service.data.model.CyveTiaResult$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public com.synotia.service.data.model.CyveTiaResult$$Parcelable[] newArray(int size) {
            return new com.synotia.service.data.model.CyveTiaResult$$Parcelable[size];
        }
    };

    public static com.synotia.service.data.model.CyveTiaResult read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int mappedId$$1 = parcel$$3.readInt();
        // When a accepts the id, nothing else follows. The method returns b's object, or throws if
        // d also holds.
        if (identityMap$$1.containsKey(mappedId$$1)) {
            if (identityMap$$1.isReserved(mappedId$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.synotia.service.data.model.CyveTiaResult)identityMap$$1.get(mappedId$$1);
        }
        int reservation$$0 = identityMap$$1.reserve();
        com.synotia.service.data.model.CyveTiaResult cyveTiaResult$$3 = new com.synotia.service.data.model.CyveTiaResult();
        identityMap$$1.put(reservation$$0, cyveTiaResult$$3);
        // The date is read first, matching write; a null date stays null.
        cyveTiaResult$$3.date = (Date)parcel$$3.readSerializable();
        // Passes the same IdentityCollection down, so the nested read sees the ids written alongside this object.
        cyveTiaResult$$3.value = com.synotia.service.data.model.BeaconDevice$$Parcelable.read(parcel$$3, identityMap$$1);
        identityMap$$1.put(mappedId$$1, cyveTiaResult$$3);
        return cyveTiaResult$$3;
    }
}
