/*
 * Parcels a TrackedObject for Parceler, writing its strings, enabled flag and property list. Each
 * property is handled by TrackedObjectProperty$$Parcelable under the same identity collection. A
 * TrackedObject already written in the same pass is stored as its id only and read back as the
 * same instance. read must take fields in the order write emits them: ouId, id, image file name,
 * enabled flag, name, image file id, properties.
 */
package com.synotia.service.data.model;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrackedObject$$Parcelable
    implements Parcelable, ParcelWrapper<com.synotia.service.data.model.TrackedObject>
{

    private com.synotia.service.data.model.TrackedObject trackedObject$$0;
    public static final android.os.Parcelable.Creator<TrackedObject$$Parcelable> CREATOR = new android.os.Parcelable.Creator<TrackedObject$$Parcelable>() {


        public TrackedObject$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new TrackedObject$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public TrackedObject$$Parcelable[] newArray(int size) {
            return new TrackedObject$$Parcelable[size] ;
        }

    }
    ;

    public TrackedObject$$Parcelable(com.synotia.service.data.model.TrackedObject trackedObject$$2) {
        trackedObject$$0 = trackedObject$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A new IdentityCollection per top-level write means back-references only work inside one
        // parcel.
        write(trackedObject$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.synotia.service.data.model.TrackedObject trackedObject$$2, android.os.Parcel parcel$$inline, int flags$$inline, IdentityCollection identityMap$$inline)
    {
        // -1 means not yet written in this pass; any other value is written alone as a
        // back-reference.
        int identity$$inline = identityMap$$inline.getKey(trackedObject$$2);
        if (identity$$inline != -1) {
            parcel$$inline.writeInt(identity$$inline);
        } else {
            // Registering before the fields lets a nested property that points back at this object
            // be written as its id.
            parcel$$inline.writeInt(identityMap$$inline.put(trackedObject$$2));
            parcel$$inline.writeString(trackedObject$$2 .ouId);
            parcel$$inline.writeString(trackedObject$$2 .trackedObjectId);
            parcel$$inline.writeString(trackedObject$$2 .imageFileName);
            // The boolean is stored as an int, 1 for true and 0 for false; read treats only 1 as
            // true.
            parcel$$inline.writeInt(trackedObject$$2.isEnabled?1 : 0);
            parcel$$inline.writeString(trackedObject$$2 .name);
            parcel$$inline.writeString(trackedObject$$2 .imageFileId);
            // -1 marks a null list so read can tell it from an empty one.
            if (trackedObject$$2 .properties == null) {
                parcel$$inline.writeInt(-1);
            } else {
                parcel$$inline.writeInt(trackedObject$$2.properties.size());
                for(com.synotia.service.data.model.TrackedObjectProperty dUMMY$$inline : trackedObject$$2.properties) {
                    TrackedObjectProperty$$Parcelable.write(dUMMY$$inline, parcel$$inline, flags$$inline, identityMap$$inline);
                }
            }
        }
    }

    public static com.synotia.service.data.model.TrackedObject read(android.os.Parcel parcel$$inline, IdentityCollection identityMap$$inline)
    {
        int identity$$inline = parcel$$inline.readInt();
        if (identityMap$$inline.containsKey(identity$$inline)) {
            if (identityMap$$inline.isReserved(identity$$inline)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return  (com.synotia.service.data.model.TrackedObject)identityMap$$inline.get(identity$$inline);
        } else {
            int reservation$$inline = identityMap$$inline.reserve();
            com.synotia.service.data.model.TrackedObject trackedObject$$0 = new TrackedObject();
            // The empty object is put under its reservation before fields are read. A property
            // that refers back to it then receives this instance rather than the loop error.
            identityMap$$inline.put(reservation$$inline, trackedObject$$0);
            trackedObject$$0 .ouId = parcel$$inline.readString();
            trackedObject$$0 .trackedObjectId = parcel$$inline.readString();
            trackedObject$$0 .imageFileName = parcel$$inline.readString();
            trackedObject$$0 .isEnabled = parcel$$inline.readInt()==1;
            trackedObject$$0 .name = parcel$$inline.readString();
            trackedObject$$0 .imageFileId = parcel$$inline.readString();
            int int5$$inline = parcel$$inline.readInt();
            // A count of 3, for example, presizes the list to 3, and the loop reads exactly three
            // properties; -1 leaves the field null.
            java.util.ArrayList list$$inline = int5$$inline < 0 ? null : new ArrayList(int5$$inline);
            for (int i$$inline=0; i$$inline < int5$$inline; ++i$$inline) {
                com.synotia.service.data.model.TrackedObjectProperty dUMMY$$inline = TrackedObjectProperty$$Parcelable.read(parcel$$inline, identityMap$$inline);
                list$$inline.add(i$$inline, dUMMY$$inline);
            }
            trackedObject$$0 .properties = list$$inline;
            // Records the completed object under the id read at the start.
            identityMap$$inline.put(identity$$inline, trackedObject$$0);

            return trackedObject$$0;
        }
    }

    public com.synotia.service.data.model.TrackedObject getParcel() {
        return trackedObject$$0;
    }

}
