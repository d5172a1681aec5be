/*
 * Serializes a ValueStep into an Android Parcel and back, nesting its ValueResult and
 * FillingInformation through their own static write and read with the same IdentityCollection. The
 * order is identity, result, examiner flag, stepId, name, description, filling information, type
 * name, examinerComment. read consumes the ints and strings in that exact sequence, so adding or
 * reordering a field must change both methods together.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ValueStep$$Parcelable
    implements Parcelable, ParcelWrapper<com.synotia.service.data.model.ValueStep>
{

  private com.synotia.service.data.model.ValueStep valueStep$$0;

  public ValueStep$$Parcelable(com.synotia.service.data.model.ValueStep valueStep$$2) {
    valueStep$$0 = valueStep$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(valueStep$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.synotia.service.data.model.ValueStep valueStep$$2, Parcel parcel$$0, int flags, IdentityCollection identitymap$$0) {
    int identity$$1 = identitymap$$0.getKey(valueStep$$2);
    if (identity$$1 != -1) {
      parcel$$0.writeInt(identity$$1);
    } else {
      parcel$$0.writeInt(identitymap$$0.put(valueStep$$2));
      // The nested result is written inline at this point, preceded by its own identity number.
      ValueResult$$Parcelable.write(valueStep$$2.result, parcel$$0, flags, identitymap$$0);
      // A nullable Boolean needs a marker: null writes -1, otherwise 1 followed by 1 or 0, so true
      // becomes the ints 1,1 and false becomes 1,0.
      if (valueStep$$2.isAcceptedByExaminer == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(1);
        parcel$$0.writeInt(valueStep$$2.isAcceptedByExaminer ? 1 : 0);
      }
      parcel$$0.writeString(valueStep$$2.stepId);
      parcel$$0.writeString(valueStep$$2.name);
      parcel$$0.writeString(valueStep$$2.description);
      FillingInformation$$Parcelable.write(valueStep$$2.fillingInformation, parcel$$0, flags, identitymap$$0);
      parcel$$0.writeString(valueStep$$2.type == null ? null : valueStep$$2.type.name());
      parcel$$0.writeString(valueStep$$2.examinerComment);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.synotia.service.data.model.ValueStep getParcel() {
    return valueStep$$0;
  }

  public static final android.os.Parcelable.Creator<ValueStep$$Parcelable> CREATOR = new Creator<ValueStep$$Parcelable>() {


    @Override
    public ValueStep$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new ValueStep$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public ValueStep$$Parcelable[] newArray(int size) {
      return new ValueStep$$Parcelable[size];
    }
  }
  ;

  public static ValueStep read(Parcel parcel$$1, IdentityCollection identitymap$$1) {
    com.synotia.service.data.model.ValueStep valueStep$$1;
    int identity$$0 = parcel$$1.readInt();
    if (identitymap$$1.containsKey(identity$$0)) {
      if (identitymap$$1.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      valueStep$$1 = (ValueStep) identitymap$$1.get(identity$$0);
    } else {
      int key$$2 = identitymap$$1.reserve();
      valueStep$$1 = new com.synotia.service.data.model.ValueStep();
      identitymap$$1.put(key$$2, valueStep$$1);
      valueStep$$1.result = ValueResult$$Parcelable.read(parcel$$1, identitymap$$1);
      // The marker is read first; below zero means null and no second int follows, otherwise the
      // second int decides, with only 1 meaning true.
      valueStep$$1.isAcceptedByExaminer = parcel$$1.readInt() < 0 ? null : Boolean.valueOf(parcel$$1.readInt() == 1);
      valueStep$$1.stepId = parcel$$1.readString();
      valueStep$$1.name = parcel$$1.readString();
      valueStep$$1.description = parcel$$1.readString();
      // FillingInformation is read at the same point where write emitted it, between description
      // and the type name.
      valueStep$$1.fillingInformation = FillingInformation$$Parcelable.read(parcel$$1, identitymap$$1);
      String name$$2 = parcel$$1.readString();
      // The step type is restored by constant name through Enum.valueOf, which throws
      // IllegalArgumentException for a name StepType does not define; a null string yields a null
      // type.
      valueStep$$1.type = name$$2 != null ? (com.synotia.service.data.model.StepType) Enum.valueOf(com.synotia.service.data.model.StepType.class, name$$2) : null;
      valueStep$$1.examinerComment = parcel$$1.readString();
      identitymap$$1.put(identity$$0, valueStep$$1);
    }
    return valueStep$$1;
  }
}
