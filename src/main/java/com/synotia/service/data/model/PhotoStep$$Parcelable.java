/*
 * Converts a PhotoStep to and from an Android Parcel, nesting PhotoEntry and FillingInformation
 * through their static write and read methods. All nested calls share one IdentityCollection, so
 * an object repeated anywhere in the step is written once and then as a key. Nullable values get
 * explicit markers: -1 for a null list or Boolean, and a null string for a null enum. The read
 * sequence mirrors the write sequence field for field, so any change to one must be made to the
 * other.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PhotoStep$$Parcelable implements Parcelable, ParcelWrapper<com.synotia.service.data.model.PhotoStep> {

	private com.synotia.service.data.model.PhotoStep photoStep;

	public PhotoStep$$Parcelable(com.synotia.service.data.model.PhotoStep step) {
		photoStep = step;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		write(photoStep, parcel, flags, new IdentityCollection());
	}

	public static void write(com.synotia.service.data.model.PhotoStep step, Parcel parcel, int flags, IdentityCollection identityMap) {
		int key = identityMap.getKey(step);
		if (key != -1) {
			// Already written: store only a back-reference
			parcel.writeInt(key);
		} else {
			parcel.writeInt(identityMap.put(step));
			// A null list is written as size -1 so read can tell it apart from an empty list,
			// which is written as size 0.
			if (step.photos == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(step.photos.size());
				for (com.synotia.service.data.model.PhotoEntry entry : step.photos) {
					// Passing the same identityMap means a photo listed twice, for example [a, b,
					// a], is written as a, b, and then only a's key, and read returns the same
					// instance in positions 0 and 2.
					com.synotia.service.data.model.PhotoEntry$$Parcelable.write(entry, parcel, flags, identityMap);
				}
			}
			// Boolean uses two ints: null is -1; true is 1 then 1; false is 1 then 0.
			if (step.isAcceptedByExaminer == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(step.isAcceptedByExaminer ? 1 : 0);
			}
			parcel.writeString(step.stepId);
			parcel.writeString(step.name);
			parcel.writeString(step.description);
			FillingInformation$$Parcelable.write(step.fillingInformation, parcel, flags, identityMap);
			// The enum is written by name; a null type becomes a null string.
			parcel.writeString(step.type == null ? null : step.type.name());
			parcel.writeString(step.examinerComment);
		}
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<com.synotia.service.data.model.PhotoStep$$Parcelable> CREATOR = new Creator<com.synotia.service.data.model.PhotoStep$$Parcelable>() {
		@Override
		public com.synotia.service.data.model.PhotoStep$$Parcelable createFromParcel(Parcel parcel) {
			return new com.synotia.service.data.model.PhotoStep$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public com.synotia.service.data.model.PhotoStep$$Parcelable[] newArray(int size) {
			return new com.synotia.service.data.model.PhotoStep$$Parcelable[size];
		}
	};

	public static com.synotia.service.data.model.PhotoStep read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.synotia.service.data.model.PhotoStep) identityMap.get(identity);
		}
		int reservation = identityMap.reserve();
		com.synotia.service.data.model.PhotoStep step = new com.synotia.service.data.model.PhotoStep();
		identityMap.put(reservation, step);
		int size = parcel.readInt();
		java.util.ArrayList<com.synotia.service.data.model.PhotoEntry> photos;
		// Any negative size, not just -1, is treated as a null list, matching the null marker
		// written above.
		if (size < 0) {
			photos = null;
		} else {
			photos = new java.util.ArrayList<com.synotia.service.data.model.PhotoEntry>(size);
			for (int i = 0; i < size; i++) {
				com.synotia.service.data.model.PhotoEntry entry = com.synotia.service.data.model.PhotoEntry$$Parcelable.read(parcel, identityMap);
				photos.add(entry);
			}
		}
		step.photos = photos;
		int acceptedFlag = parcel.readInt();
		// The second int is read only when the first is non-negative, mirroring the one or two
		// ints write produced.
		step.isAcceptedByExaminer = acceptedFlag < 0 ? null : parcel.readInt() == 1;
		step.stepId = parcel.readString();
		step.name = parcel.readString();
		step.description = parcel.readString();
		step.fillingInformation = FillingInformation$$Parcelable.read(parcel, identityMap);
		String typeName = parcel.readString();
		// Enum.valueOf throws IllegalArgumentException if the stored name is not a current
		// StepType constant.
		step.type = typeName == null ? null : (StepType) Enum.valueOf(StepType.class, typeName);
		step.examinerComment = parcel.readString();
		identityMap.put(identity, step);
		return step;
	}

	public com.synotia.service.data.model.PhotoStep getParcel() {
		return photoStep;
	}

}
