/*
 * Moves a TrackedObjectPropertyDefinition into and out of an Android Parcel. The static write and
 * read are shared entry points: the wrapper's writeToParcel and CREATOR call them with a new
 * IdentityCollection, while TrackedObjectProperty$$Parcelable calls them with its own map, so a
 * definition shared by several properties is written once. Fields travel as identity, ouId, name,
 * isUnique, definitionId, and read must follow that order exactly.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrackedObjectPropertyDefinition$$Parcelable
    implements Parcelable, ParcelWrapper<com.synotia.service.data.model.TrackedObjectPropertyDefinition>
{

  private com.synotia.service.data.model.TrackedObjectPropertyDefinition trackedObjectPropertyDefinition$$0;

  public TrackedObjectPropertyDefinition$$Parcelable(com.synotia.service.data.model.TrackedObjectPropertyDefinition trackedObjectPropertyDefinition$$2) {
    trackedObjectPropertyDefinition$$0 = trackedObjectPropertyDefinition$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(trackedObjectPropertyDefinition$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.synotia.service.data.model.TrackedObjectPropertyDefinition trackedObjectPropertyDefinition$$2, Parcel parcel$$0, int flags, IdentityCollection identitymap$$0) {
    int identity$$1 = identitymap$$0.getKey(trackedObjectPropertyDefinition$$2);
    if (identity$$1 != -1) {
        parcel$$0.writeInt(identity$$1);
    } else {
      parcel$$0.writeInt(identitymap$$0.put(trackedObjectPropertyDefinition$$2));
      parcel$$0.writeString(trackedObjectPropertyDefinition$$2.ouId);
      parcel$$0.writeString(trackedObjectPropertyDefinition$$2.name);
      // The boolean is stored as an int, 1 for true and 0 for false; read treats only 1 as true,
      // so any other int would come back false.
      parcel$$0.writeInt(trackedObjectPropertyDefinition$$2.isUnique ? 1 : 0);
      parcel$$0.writeString(trackedObjectPropertyDefinition$$2.definitionId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.synotia.service.data.model.TrackedObjectPropertyDefinition getParcel() {
    return trackedObjectPropertyDefinition$$0;
  }

  public static final android.os.Parcelable.Creator<TrackedObjectPropertyDefinition$$Parcelable> CREATOR = new Creator<TrackedObjectPropertyDefinition$$Parcelable>() {


    @Override
    public TrackedObjectPropertyDefinition$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new TrackedObjectPropertyDefinition$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public TrackedObjectPropertyDefinition$$Parcelable[] newArray(int size) {
      return new TrackedObjectPropertyDefinition$$Parcelable[size];
    }
  }
  ;

  public static TrackedObjectPropertyDefinition read(Parcel parcel$$1, IdentityCollection identitymap$$1) {
    com.synotia.service.data.model.TrackedObjectPropertyDefinition trackedObjectPropertyDefinition$$1;
    // The first int is the identity; a number already in the map points to an instance built
    // earlier in this same read pass.
    int identity$$0 = parcel$$1.readInt();
    if (identitymap$$1.containsKey(identity$$0)) {
      // A reserved key has no finished instance behind it, so handing it back would return an
      // object still being built; reading stops with an exception instead.
      if (identitymap$$1.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      trackedObjectPropertyDefinition$$1 = (TrackedObjectPropertyDefinition) identitymap$$1.get(identity$$0);
    } else {
      // A key is reserved and the empty instance stored under it before any field is read; the
      // instance is stored again under the parcel's identity once all four fields are filled.
      int key$$2 = identitymap$$1.reserve();
      trackedObjectPropertyDefinition$$1 = new com.synotia.service.data.model.TrackedObjectPropertyDefinition();
      identitymap$$1.put(key$$2, trackedObjectPropertyDefinition$$1);
      trackedObjectPropertyDefinition$$1.ouId = parcel$$1.readString();
      trackedObjectPropertyDefinition$$1.name = parcel$$1.readString();
      trackedObjectPropertyDefinition$$1.isUnique = parcel$$1.readInt() == 1;
      trackedObjectPropertyDefinition$$1.definitionId = parcel$$1.readString();
      identitymap$$1.put(identity$$0, trackedObjectPropertyDefinition$$1);
    }
    return trackedObjectPropertyDefinition$$1;
  }
}
