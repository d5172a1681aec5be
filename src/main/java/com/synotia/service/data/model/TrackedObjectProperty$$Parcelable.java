/*
 * Wraps a TrackedObjectProperty so Android can pass it through a Parcel, and converts it field by
 * field in both directions. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and hand it to the static write and read. Those methods pass the same map on
 * to TrackedObjectPropertyDefinition$$Parcelable, so the nested definition shares one identity
 * numbering with its property. read must consume values in exactly the order write emits them:
 * identity, definition, propertyId, value.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrackedObjectProperty$$Parcelable
    implements Parcelable, ParcelWrapper<com.synotia.service.data.model.TrackedObjectProperty>
{

  /**
   * The wrapped instance; getParcel returns this same reference, and writeToParcel serializes it.
   */
  private com.synotia.service.data.model.TrackedObjectProperty trackedObjectProperty$$0;

  public TrackedObjectProperty$$Parcelable(com.synotia.service.data.model.TrackedObjectProperty trackedObjectProperty$$2) {
    trackedObjectProperty$$0 = trackedObjectProperty$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(trackedObjectProperty$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.synotia.service.data.model.TrackedObjectProperty trackedObjectProperty$$2, Parcel parcel$$0, int flags, IdentityCollection identitymap$$0) {
    // getKey yields -1 for an object not yet written in this pass; any other value means it was
    // already emitted, so only its identity number is written as a back-reference and its fields
    // are skipped.
    int identity$$1 = identitymap$$0.getKey(trackedObjectProperty$$2);
    if (identity$$1 != -1) {
      parcel$$0.writeInt(identity$$1);
    } else {
      // put assigns the next identity and records the object before the nested definition is
      // written, so a repeated reference met inside it becomes a back-reference instead of a
      // second copy.
      parcel$$0.writeInt(identitymap$$0.put(trackedObjectProperty$$2));
      TrackedObjectPropertyDefinition$$Parcelable.write(trackedObjectProperty$$2.definition, parcel$$0, flags, identitymap$$0);
      parcel$$0.writeString(trackedObjectProperty$$2.propertyId);
      parcel$$0.writeString(trackedObjectProperty$$2.value);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.synotia.service.data.model.TrackedObjectProperty getParcel() {
    return trackedObjectProperty$$0;
  }

  public static final android.os.Parcelable.Creator<TrackedObjectProperty$$Parcelable> CREATOR = new Creator<TrackedObjectProperty$$Parcelable>() {


    @Override
    public TrackedObjectProperty$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each unparcel starts a new identity map, so identity numbers never carry over between
      // separate parcels.
      return new TrackedObjectProperty$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public TrackedObjectProperty$$Parcelable[] newArray(int size) {
      return new TrackedObjectProperty$$Parcelable[size];
    }
  }
  ;

  public static TrackedObjectProperty read(Parcel parcel$$1, IdentityCollection identitymap$$1) {
    com.synotia.service.data.model.TrackedObjectProperty trackedObjectProperty$$1;
    int identity$$0 = parcel$$1.readInt();
    if (identitymap$$1.containsKey(identity$$0)) {
      if (identitymap$$1.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      trackedObjectProperty$$1 = (TrackedObjectProperty) identitymap$$1.get(identity$$0);
    } else {
      int key$$2 = identitymap$$1.reserve();
      trackedObjectProperty$$1 = new com.synotia.service.data.model.TrackedObjectProperty();
      identitymap$$1.put(key$$2, trackedObjectProperty$$1);
      trackedObjectProperty$$1.definition = TrackedObjectPropertyDefinition$$Parcelable.read(parcel$$1, identitymap$$1);
      trackedObjectProperty$$1.propertyId = parcel$$1.readString();
      trackedObjectProperty$$1.value = parcel$$1.readString();
      identitymap$$1.put(identity$$0, trackedObjectProperty$$1);
    }
    return trackedObjectProperty$$1;
  }
}
