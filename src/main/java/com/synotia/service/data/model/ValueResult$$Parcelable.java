/*
 * Carries a ValueResult through an Android Parcel: the static write emits an identity number, then
 * the date and value, and the static read rebuilds them in the same order. The wrapper's own entry
 * points start a fresh IdentityCollection, while ValueStep$$Parcelable calls write and read
 * directly with its map so the result shares the step's identity numbering.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ValueResult$$Parcelable
    implements Parcelable, ParcelWrapper<com.synotia.service.data.model.ValueResult>
{

  private com.synotia.service.data.model.ValueResult valueResult$$0;

  public ValueResult$$Parcelable(com.synotia.service.data.model.ValueResult valueResult$$2) {
    valueResult$$0 = valueResult$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(valueResult$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.synotia.service.data.model.ValueResult valueResult$$2, Parcel parcel$$0, int flags, IdentityCollection identitymap$$0) {
    // A result already written in this pass is referenced by identity alone, so two steps sharing
    // one ValueResult instance read back sharing one instance too.
    int identity$$1 = identitymap$$0.getKey(valueResult$$2);
    if (identity$$1 != -1) {
      parcel$$0.writeInt(identity$$1);
    } else {
      parcel$$0.writeInt(identitymap$$0.put(valueResult$$2));
      // The Date is written with Java serialization, and read casts it back to java.util.Date.
      parcel$$0.writeSerializable(valueResult$$2.date);
      parcel$$0.writeString(valueResult$$2.value);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.synotia.service.data.model.ValueResult getParcel() {
    return valueResult$$0;
  }

  public static final android.os.Parcelable.Creator<ValueResult$$Parcelable> CREATOR = new Creator<ValueResult$$Parcelable>() {


    @Override
    public ValueResult$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new ValueResult$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public ValueResult$$Parcelable[] newArray(int size) {
      return new ValueResult$$Parcelable[size];
    }
  }
  ;

  public static ValueResult read(Parcel parcel$$1, IdentityCollection identitymap$$1) {
    com.synotia.service.data.model.ValueResult valueResult$$1;
    int identity$$0 = parcel$$1.readInt();
    if (identitymap$$1.containsKey(identity$$0)) {
      if (identitymap$$1.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      valueResult$$1 = (ValueResult) identitymap$$1.get(identity$$0);
    } else {
      // The empty instance is registered before the date and value are read, and registered again
      // under the parcel identity afterwards.
      int key$$2 = identitymap$$1.reserve();
      valueResult$$1 = new com.synotia.service.data.model.ValueResult();
      identitymap$$1.put(key$$2, valueResult$$1);
      valueResult$$1.date = (java.util.Date) parcel$$1.readSerializable();
      valueResult$$1.value = parcel$$1.readString();
      identitymap$$1.put(identity$$0, valueResult$$1);
    }
    return valueResult$$1;
  }
}
