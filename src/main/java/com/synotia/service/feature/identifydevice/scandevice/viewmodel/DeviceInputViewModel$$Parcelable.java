/*
 * Wraps a DeviceInputViewModel as an Android Parcelable using Parceler's identity scheme. write
 * emits an integer identity and, only the first time an instance is seen, its qrCode string; read
 * reverses this and returns the already-built object when an identity repeats. CREATOR and
 * writeToParcel each start with a new IdentityCollection, so repeated references are only matched
 * within one write or read pass.
 */
package com.synotia.service.feature.identifydevice.scandevice.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unused")
public class DeviceInputViewModel$$Parcelable implements Parcelable, ParcelWrapper<DeviceInputViewModel> {
    private DeviceInputViewModel deviceInputViewModel;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<DeviceInputViewModel$$Parcelable> CREATOR = new Parcelable.Creator<DeviceInputViewModel$$Parcelable>() {
        @Override
        public DeviceInputViewModel$$Parcelable createFromParcel(Parcel parcel) {
            return new DeviceInputViewModel$$Parcelable(DeviceInputViewModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public DeviceInputViewModel$$Parcelable[] newArray(int size) {
            return new DeviceInputViewModel$$Parcelable[size];
        }
    };

    public DeviceInputViewModel$$Parcelable(DeviceInputViewModel deviceInputViewModel) {
        this.deviceInputViewModel = deviceInputViewModel;
    }

    @Override
    public DeviceInputViewModel getParcel() {
        return deviceInputViewModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(deviceInputViewModel, parcel, flags, new IdentityCollection());
    }

    public static void write(DeviceInputViewModel deviceInputViewModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 for an instance not yet written in this pass; an instance already seen
        // is written as its identity alone. Example: writing the same model twice in one pass
        // writes a new key and the qrCode, then only that key again.
        int identity = identityMap.getKey(deviceInputViewModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key returned by put comes before the data, and read uses it to match later
            // references to the same object.
            parcel.writeInt(identityMap.put(deviceInputViewModel));
            parcel.writeString(deviceInputViewModel.getQrCode());
        }
    }

    @SuppressWarnings("unchecked")
    public static DeviceInputViewModel read(Parcel parcel, IdentityCollection identityMap) {
        DeviceInputViewModel deviceInputViewModel;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A known identity that is still only reserved means an object refers back to itself
            // before its construction has finished, so reading stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            deviceInputViewModel = (DeviceInputViewModel) identityMap.get(identity);
        } else {
            // The reservation marks an object under construction, which is what the reserved check
            // above detects.
            int key = identityMap.reserve();

            deviceInputViewModel = new DeviceInputViewModel();
            identityMap.put(key, deviceInputViewModel);
            deviceInputViewModel.setQrCode(parcel.readString());
            // Also stored under the identity read from the stream, so later references to that
            // number resolve to this object.
            identityMap.put(identity, deviceInputViewModel);
        }
        return deviceInputViewModel;
    }

    @Override
    public int describeContents() {
        // Nothing special such as file descriptors is written, so the content flags are 0.
        return 0;
    }
}
