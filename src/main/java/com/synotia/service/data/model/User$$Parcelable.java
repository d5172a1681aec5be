/*
 * Lets a User cross Android component boundaries inside a Parcel. writeToParcel and
 * CREATOR.createFromParcel each open a new IdentityCollection and call the static write and read,
 * which other wrappers can also call with a shared map. Values travel as identity, forename,
 * surname, companyName, fullName, userId, username, and read relies on that same order.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<com.synotia.service.data.model.User>
{

  private com.synotia.service.data.model.User user$$0;

  public User$$Parcelable(com.synotia.service.data.model.User user$$2) {
    user$$0 = user$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(user$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.synotia.service.data.model.User user$$2, Parcel parcel$$0, int flags, IdentityCollection identitymap$$0) {
    // -1 means this user has not been written in this pass; otherwise only its identity is written
    // and the six strings are skipped, so a User referenced twice is emitted once.
    int identity$$1 = identitymap$$0.getKey(user$$2);
    if (identity$$1 != -1) {
      parcel$$0.writeInt(identity$$1);
    } else {
      parcel$$0.writeInt(identitymap$$0.put(user$$2));
      parcel$$0.writeString(user$$2.forename);
      parcel$$0.writeString(user$$2.surname);
      parcel$$0.writeString(user$$2.companyName);
      // The raw fullName field is written, not getFullName, so an empty value stays empty after
      // reading.
      parcel$$0.writeString(user$$2.fullName);
      parcel$$0.writeString(user$$2.userId);
      parcel$$0.writeString(user$$2.username);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.synotia.service.data.model.User getParcel() {
    return user$$0;
  }

  public static final android.os.Parcelable.Creator<User$$Parcelable> CREATOR = new Creator<User$$Parcelable>() {


    @Override
    public User$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new User$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public User$$Parcelable[] newArray(int size) {
      return new User$$Parcelable[size];
    }
  }
  ;

  public static User read(Parcel parcel$$1, IdentityCollection identitymap$$1) {
    com.synotia.service.data.model.User user$$1;
    // read mirrors write: a known identity returns the instance already built, otherwise a new
    // User is filled from the next six strings.
    int identity$$0 = parcel$$1.readInt();
    if (identitymap$$1.containsKey(identity$$0)) {
      if (identitymap$$1.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      user$$1 = (User) identitymap$$1.get(identity$$0);
    } else {
      int key$$2 = identitymap$$1.reserve();
      user$$1 = new com.synotia.service.data.model.User();
      identitymap$$1.put(key$$2, user$$1);
      user$$1.forename = parcel$$1.readString();
      user$$1.surname = parcel$$1.readString();
      user$$1.companyName = parcel$$1.readString();
      user$$1.fullName = parcel$$1.readString();
      user$$1.userId = parcel$$1.readString();
      user$$1.username = parcel$$1.readString();
      identitymap$$1.put(identity$$0, user$$1);
    }
    return user$$1;
  }
}
