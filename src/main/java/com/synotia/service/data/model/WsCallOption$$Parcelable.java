/*
 * Wraps a WsCallOption so it can travel in an Android Parcel, carrying only its display name. Each
 * parcel gets its own IdentityCollection, so an option written twice is read back as one shared
 * instance. write and read must keep the same order: an identity int first, then the name, but
 * only the first time that identity appears.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WsCallOption$$Parcelable
    implements Parcelable, ParcelWrapper<com.synotia.service.data.model.WsCallOption>
{

  private com.synotia.service.data.model.WsCallOption wsCallOption$$0;

  public WsCallOption$$Parcelable(com.synotia.service.data.model.WsCallOption wsCallOption$$2) {
    wsCallOption$$0 = wsCallOption$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(wsCallOption$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.synotia.service.data.model.WsCallOption wsCallOption$$2, Parcel parcel$$0, int flags, IdentityCollection identitymap$$0) {
    int identity$$1 = identitymap$$0.getKey(wsCallOption$$2);
    // An option already in this parcel gets only its identity. A list holding the same option
    // twice writes its identity and name, then the identity alone.
    if (identity$$1 != -1) {
      parcel$$0.writeInt(identity$$1);
    } else {
      parcel$$0.writeInt(identitymap$$0.put(wsCallOption$$2));
      parcel$$0.writeString(wsCallOption$$2.displayName);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.synotia.service.data.model.WsCallOption getParcel() {
    return wsCallOption$$0;
  }

  public static final android.os.Parcelable.Creator<WsCallOption$$Parcelable> CREATOR = new Creator<WsCallOption$$Parcelable>() {


    @Override
    public WsCallOption$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new WsCallOption$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public WsCallOption$$Parcelable[] newArray(int size) {
      return new WsCallOption$$Parcelable[size];
    }
  }
  ;

  public static WsCallOption read(Parcel parcel$$1, IdentityCollection identitymap$$1) {
    com.synotia.service.data.model.WsCallOption wsCallOption$$1;
    int identity$$0 = parcel$$1.readInt();
    if (identitymap$$1.containsKey(identity$$0)) {
      // A reserved slot means the instance is still being built, so its identity came back before
      // its fields were read.
      if (identitymap$$1.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      wsCallOption$$1 = (WsCallOption) identitymap$$1.get(identity$$0);
    } else {
      // The new instance is stored under a reserved key before its name is read, then under the
      // identity from the parcel, which later references to it look up.
      int key$$2 = identitymap$$1.reserve();
      wsCallOption$$1 = new com.synotia.service.data.model.WsCallOption();
      identitymap$$1.put(key$$2, wsCallOption$$1);
      wsCallOption$$1.displayName = parcel$$1.readString();
      identitymap$$1.put(identity$$0, wsCallOption$$1);
    }
    return wsCallOption$$1;
  }
}
