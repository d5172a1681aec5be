/*
 * Converts a PhotoEntry to and from an Android Parcel. The instance method and CREATOR wrap a
 * single entry, while the static write and read do the actual work and can be called directly by
 * wrappers of objects that hold entries. Each top-level write or read starts a fresh
 * IdentityCollection, so an entry met twice in one pass is stored once and afterwards only
 * referenced by its key. Only imageId and comment are carried, and read must consume them in
 * exactly the order write produced them.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PhotoEntry$$Parcelable implements Parcelable, ParcelWrapper<com.synotia.service.data.model.PhotoEntry> {

	private com.synotia.service.data.model.PhotoEntry photoEntry;

	public PhotoEntry$$Parcelable(com.synotia.service.data.model.PhotoEntry entry) {
		photoEntry = entry;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		write(photoEntry, parcel, flags, new IdentityCollection());
	}

	public static void write(com.synotia.service.data.model.PhotoEntry entry, Parcel parcel, int flags, IdentityCollection identityMap) {
		// getKey returns -1 when this map has not recorded the entry in the current pass; any
		// other value is the key it was given earlier.
		int key = identityMap.getKey(entry);
		if (key != -1) {
			// Already written: store only a back-reference
			parcel.writeInt(key);
		} else {
			// put records the entry and returns its new key, which is written ahead of the fields
			// so read can register the rebuilt instance under the same number.
			parcel.writeInt(identityMap.put(entry));
			parcel.writeString(entry.imageId);
			parcel.writeString(entry.comment);
		}
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<com.synotia.service.data.model.PhotoEntry$$Parcelable> CREATOR = new Creator<com.synotia.service.data.model.PhotoEntry$$Parcelable>() {
		@Override
		public com.synotia.service.data.model.PhotoEntry$$Parcelable createFromParcel(Parcel parcel) {
			return new com.synotia.service.data.model.PhotoEntry$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public com.synotia.service.data.model.PhotoEntry$$Parcelable[] newArray(int size) {
			return new com.synotia.service.data.model.PhotoEntry$$Parcelable[size];
		}
	};

	public static com.synotia.service.data.model.PhotoEntry read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		// A key already in the map means this entry was rebuilt earlier in the same pass, so the
		// existing instance is returned and no fields are read.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.synotia.service.data.model.PhotoEntry) identityMap.get(identity);
		}
		// The new instance is registered under a reserved key before its fields are read, and
		// under the parcel's key only once it is complete.
		int reservation = identityMap.reserve();
		com.synotia.service.data.model.PhotoEntry entry = new com.synotia.service.data.model.PhotoEntry();
		identityMap.put(reservation, entry);
		entry.imageId = parcel.readString();
		entry.comment = parcel.readString();
		identityMap.put(identity, entry);
		return entry;
	}

	public com.synotia.service.data.model.PhotoEntry getParcel() {
		return photoEntry;
	}

}
