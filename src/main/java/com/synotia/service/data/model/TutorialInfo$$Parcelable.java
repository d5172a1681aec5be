/*
 * Converts a TutorialInfo to and from an Android Parcel. writeToParcel and CREATOR open a fresh
 * IdentityCollection and call the static write and read, which record each instance by identity so
 * a repeated reference is written once and read back as one object. The order is identity,
 * isEnabled, name, publishDate, numberOfVersions, type name, tutorialId, and read depends on that
 * exact sequence.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TutorialInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.synotia.service.data.model.TutorialInfo>
{

  private com.synotia.service.data.model.TutorialInfo tutorialInfo$$0;

  public TutorialInfo$$Parcelable(com.synotia.service.data.model.TutorialInfo tutorialInfo$$2) {
    tutorialInfo$$0 = tutorialInfo$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(tutorialInfo$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.synotia.service.data.model.TutorialInfo tutorialInfo$$2, Parcel parcel$$0, int flags, IdentityCollection identitymap$$0) {
    int identity$$1 = identitymap$$0.getKey(tutorialInfo$$2);
    if (identity$$1 != -1) {
      parcel$$0.writeInt(identity$$1);
    } else {
      parcel$$0.writeInt(identitymap$$0.put(tutorialInfo$$2));
      // isEnabled is a String field, so it travels with writeString rather than as an int flag.
      parcel$$0.writeString(tutorialInfo$$2.isEnabled);
      parcel$$0.writeString(tutorialInfo$$2.name);
      // The Date goes through Java serialization and read casts it back; a null date round-trips
      // as null.
      parcel$$0.writeSerializable(tutorialInfo$$2.publishDate);
      // numberOfVersions is a primitive int and is written directly, with no null marker.
      parcel$$0.writeInt(tutorialInfo$$2.numberOfVersions);
      // The enum travels by constant name, not by its toString text; a null type writes a null
      // string, which read maps back to null.
      parcel$$0.writeString(tutorialInfo$$2.type == null ? null : tutorialInfo$$2.type.name());
      parcel$$0.writeString(tutorialInfo$$2.tutorialId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.synotia.service.data.model.TutorialInfo getParcel() {
    return tutorialInfo$$0;
  }

  public static final android.os.Parcelable.Creator<TutorialInfo$$Parcelable> CREATOR = new Creator<TutorialInfo$$Parcelable>() {


    @Override
    public TutorialInfo$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new TutorialInfo$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public TutorialInfo$$Parcelable[] newArray(int size) {
      return new TutorialInfo$$Parcelable[size];
    }
  }
  ;

  public static TutorialInfo read(Parcel parcel$$1, IdentityCollection identitymap$$1) {
    com.synotia.service.data.model.TutorialInfo tutorialInfo$$1;
    int identity$$0 = parcel$$1.readInt();
    if (identitymap$$1.containsKey(identity$$0)) {
      if (identitymap$$1.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      tutorialInfo$$1 = (TutorialInfo) identitymap$$1.get(identity$$0);
    } else {
      int key$$2 = identitymap$$1.reserve();
      tutorialInfo$$1 = new com.synotia.service.data.model.TutorialInfo();
      identitymap$$1.put(key$$2, tutorialInfo$$1);
      tutorialInfo$$1.isEnabled = parcel$$1.readString();
      tutorialInfo$$1.name = parcel$$1.readString();
      tutorialInfo$$1.publishDate = (java.util.Date) parcel$$1.readSerializable();
      tutorialInfo$$1.numberOfVersions = parcel$$1.readInt();
      String name$$2 = parcel$$1.readString();
      // Enum.valueOf turns "INSTALLATION" into TutorialType.INSTALLATION but throws
      // IllegalArgumentException for a name matching no constant, so a renamed constant cannot
      // read parcels holding the old name.
      tutorialInfo$$1.type = name$$2 == null ? null : (com.synotia.service.data.model.TutorialType) Enum.valueOf(com.synotia.service.data.model.TutorialType.class, name$$2);
      tutorialInfo$$1.tutorialId = parcel$$1.readString();
      identitymap$$1.put(identity$$0, tutorialInfo$$1);
    }
    return tutorialInfo$$1;
  }
}
