/*
 * Converts a SelectorValue to and from an Android Parcel for Parceler. It writes the nullable
 * required flag, the selector and the value string, in that order. The IdentityCollection created
 * for each top-level parcel is shared with the nested Selector$$Parcelable calls.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SelectorValue$$Parcelable implements Parcelable, ParcelWrapper<com.synotia.service.data.model.SelectorValue> {

	private com.synotia.service.data.model.SelectorValue selectorValue$$0;

	public SelectorValue$$Parcelable(com.synotia.service.data.model.SelectorValue selectorValue$$2) {
		selectorValue$$0 = selectorValue$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
		write(selectorValue$$0, parcel$$2, flags, new IdentityCollection());
	}
	/**
	 * Starts with the identity int; a value already written in this collection is written as that
	 * key only.
	 */
	public static void write(com.synotia.service.data.model.SelectorValue selectorValue$$1, Parcel parcel$$3, int flags, IdentityCollection parcelContext$$1) {
		int identity$$1 = parcelContext$$1.getKey(selectorValue$$1);
		if (identity$$1 != (-1)) {
			parcel$$3.writeInt(identity$$1);
		} else {
			parcel$$3.writeInt(parcelContext$$1.put(selectorValue$$1));
			// The Boolean has three states, so a marker comes first: null writes -1, TRUE writes 1
			// then 1, and FALSE writes 1 then 0.
			java.lang.Boolean isRequired = selectorValue$$1.isRequired;
			if (isRequired == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt((isRequired) ? 1 : 0);
			}
			// The selector goes through Selector$$Parcelable with the same IdentityCollection, so its layout sits
			// inside this one.
			com.synotia.service.data.model.Selector$$Parcelable.write(selectorValue$$1.selector, parcel$$3, flags, parcelContext$$1);
			java.lang.String value = selectorValue$$1.value;
			parcel$$3.writeString(value);
		}
	}

	@Override
	public com.synotia.service.data.model.SelectorValue getParcel() {
		return selectorValue$$0;
	}

	public static final Parcelable.Creator<SelectorValue$$Parcelable> CREATOR = new Parcelable.Creator<SelectorValue$$Parcelable>() {
		@Override
		public SelectorValue$$Parcelable createFromParcel(Parcel parcel$$4) {
			return new SelectorValue$$Parcelable(read(parcel$$4, new IdentityCollection()));
		}
		@Override
		public SelectorValue$$Parcelable[] newArray(int size) {
			return new SelectorValue$$Parcelable[size];
		}
	};
	public static com.synotia.service.data.model.SelectorValue read(Parcel parcel$$5, IdentityCollection parcelContext$$2) {
		int identity$$2 = parcel$$5.readInt();
		if (parcelContext$$2.containsKey(identity$$2)) {
			if (parcelContext$$2.isReserved(identity$$2)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.synotia.service.data.model.SelectorValue)parcelContext$$2.get(identity$$2);
		}
		// The instance is stored under the reserved key before its fields are read, so a nested
		// reference back to it resolves to this object.
		int key = parcelContext$$2.reserve();
		com.synotia.service.data.model.SelectorValue selectorValue$$3 = new com.synotia.service.data.model.SelectorValue();
		parcelContext$$2.put(key, selectorValue$$3);
		java.lang.Boolean isRequired = null;
		// Any non-negative marker means a second int follows; only a second value of 1 gives TRUE.
		int isRequired$$0 = parcel$$5.readInt();
		if (isRequired$$0 >= 0) {
			isRequired = (parcel$$5.readInt() == 1);
		}
		selectorValue$$3.isRequired = isRequired;
		// Read after the flag and before the value, matching the write order.
		com.synotia.service.data.model.Selector selector = com.synotia.service.data.model.Selector$$Parcelable.read(parcel$$5, parcelContext$$2);
		selectorValue$$3.selector = selector;
		java.lang.String value = parcel$$5.readString();
		selectorValue$$3.value = value;
		parcelContext$$2.put(identity$$2, selectorValue$$3);
		return selectorValue$$3;
	}

}
