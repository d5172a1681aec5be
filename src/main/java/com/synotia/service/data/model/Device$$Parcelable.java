/*
 * Converts a Device to and from a Parcel, together with its nested product, contract, selector
 * values, connection and property definitions. write emits an identity int and then each field,
 * handing nested objects to their own wrappers with the same IdentityCollection. read consumes the
 * values in the identical order and rebuilds the graph. An instance reached twice within one
 * parcel is written in full once and afterwards as its identity only, so read returns the same
 * object both times. Any change to the field order in write must be mirrored in read, or every
 * later value is misread.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Device$$Parcelable implements Parcelable, ParcelWrapper<Device>
{
    public static final Creator<Device$$Parcelable> CREATOR = new Creator<Device$$Parcelable>() {
        @Override
        public Device$$Parcelable createFromParcel(Parcel parcel) {
            return new Device$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Device$$Parcelable[] newArray(int size) {
            return new Device$$Parcelable[size];
        }
    };
    /**
     * The wrapped Device. getParcel returns it and writeToParcel serializes it.
     */
    private Device device$$0;

    public Device$$Parcelable(Device device$$2) {
        device$$0 = device$$2;
    }

    /**
     * Rebuilds a Device from the parcel. If the identity was already resolved in this collection,
     * the instance already built for it is returned.
     */
    public static Device read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        Device device;
        if (identityMap.containsKey(identity))
        {
            // A still-reserved identity means this device is being built further up the current
            // read. The nested data refers back to it, so reading cannot continue.
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Device)identityMap.get(identity);
        }

        // The empty device fills its reserved slot before the nested reads begin. It is stored
        // again under the parcel's identity once every field is set.
        int reservation = identityMap.reserve();
        device = new Device();
        identityMap.put(reservation, device);
        // Product and contract come first, each as a nested record read by its own wrapper.
        device.product = Product$$Parcelable.read(parcel, identityMap);
        device.displayName = parcel.readString();
        device.contract = Contract$$Parcelable.read(parcel, identityMap);
        device.firmwareId = parcel.readString();
        int deviceSize = parcel.readInt();
        List<SelectorValue> selectorValues;
        // A negative count is the null-list marker. For example, -1 leaves selectorValues null, 0
        // gives an empty list, and 3 reads three selector records.
        if (deviceSize < 0)
        {
            selectorValues = null;
        }
        else
        {
            selectorValues = new ArrayList<>(deviceSize);

            for (int i = 0; i < deviceSize; i++)
            {
                selectorValues.add(SelectorValue$$Parcelable.read(parcel, identityMap));
            }
        }

        device.selectorValues = selectorValues;
        // Nested reads share this identityMap, so one IdentityCollection spans the whole Device graph.
        device.connection = Connection$$Parcelable.read(parcel, identityMap);
        String deviceStateName = parcel.readString();
        device.deviceState = deviceStateName == null ? null : Enum.valueOf(DeviceState.class, deviceStateName);
        // The flag is stored as an int. Only 1 reads as true, and any other value reads as false.
        device.allowCreationTrackedObjectDuringReport = parcel.readInt() == 1;
        device.organisationalUnitId = parcel.readString();
        device.firmwareVersion = parcel.readString();
        int trackedObjectPropertyDefinitionsSize = parcel.readInt();
        List<TrackedObjectPropertyDefinition> trackedObjectPropertyDefinitions;
        // Uses the same count convention as the selector list: a negative count means null.
        if (trackedObjectPropertyDefinitionsSize < 0)
        {
            trackedObjectPropertyDefinitions = null;
        }
        else
        {
            trackedObjectPropertyDefinitions = new ArrayList<>(trackedObjectPropertyDefinitionsSize);

            for (int i = 0; i < trackedObjectPropertyDefinitionsSize; i++)
            {
                trackedObjectPropertyDefinitions.add(TrackedObjectPropertyDefinition$$Parcelable.read(parcel, identityMap));
            }
        }

        device.trackedObjectPropertyDefinitions = trackedObjectPropertyDefinitions;
        // The device id is the last value, because write puts it after the property definitions.
        device.deviceId = parcel.readString();
        identityMap.put(identity, device);
        return device;
    }

    public static void write(Device device, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey returns -1 when this device has not yet been written with this collection.
        int identity = identityMap.getKey(device);
        if (identity != -1)
        {
            // Only the identity is written, and read maps it back to the instance it already
            // built.
            parcel.writeInt(identity);
        }
        else
        {
            // put assigns the identity that is written ahead of the fields.
            parcel.writeInt(identityMap.put(device));
            Product$$Parcelable.write(device.product, parcel, i, identityMap);
            parcel.writeString(device.displayName);
            Contract$$Parcelable.write(device.contract, parcel, i, identityMap);
            parcel.writeString(device.firmwareId);
            // Null lists are written as a count of -1 so that read can tell them apart from empty
            // lists, which are written as 0.
            if (device.selectorValues == null)
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(device.selectorValues.size());

                for (SelectorValue selectorValue : device.selectorValues)
                {
                    SelectorValue$$Parcelable.write(selectorValue, parcel, i, identityMap);
                }
            }

            Connection$$Parcelable.write(device.connection, parcel, i, identityMap);
            parcel.writeString(device.deviceState == null ? null : device.deviceState.name());
            // Booleans are written as 1 or 0 to match the == 1 test in read.
            parcel.writeInt(device.allowCreationTrackedObjectDuringReport ? 1 : 0);
            parcel.writeString(device.organisationalUnitId);
            parcel.writeString(device.firmwareVersion);
            if (device.trackedObjectPropertyDefinitions == null)
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(device.trackedObjectPropertyDefinitions.size());

                for (TrackedObjectPropertyDefinition trackedObjectPropertyDefinition : device.trackedObjectPropertyDefinitions)
                {
                    TrackedObjectPropertyDefinition$$Parcelable.write(trackedObjectPropertyDefinition, parcel, i, identityMap);
                }
            }

            parcel.writeString(device.deviceId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Device getParcel() {
        return device$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection is created per writeToParcel call, and all nested writes share it.
        write(device$$0, parcel, flags, new IdentityCollection());
    }
}
