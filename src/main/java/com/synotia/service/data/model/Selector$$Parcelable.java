/*
 * Converts a Selector to and from an Android Parcel for Parceler. It works on its own or nested
 * inside SelectorValue$$Parcelable, which passes in its own IdentityCollection. Each selector is
 * written as an identity int and, on first sight only, then as selector id, organisation unit id,
 * organisation unit name, name and type. read restores them in the same order.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Selector$$Parcelable implements Parcelable, ParcelWrapper<com.synotia.service.data.model.Selector> {

	private com.synotia.service.data.model.Selector selector$$0;

	public Selector$$Parcelable(com.synotia.service.data.model.Selector selector$$2) {
		selector$$0 = selector$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
		write(selector$$0, parcel$$2, flags, new IdentityCollection());
	}
	/**
	 * A selector already in the collection is written as its key alone, so two values sharing one
	 * Selector instance read back sharing one instance.
	 */
	public static void write(com.synotia.service.data.model.Selector selector$$1, Parcel parcel$$3, int flags, IdentityCollection parcelContext$$1) {
		int identity$$1 = parcelContext$$1.getKey(selector$$1);
		if (identity$$1 != (-1)) {
			parcel$$3.writeInt(identity$$1);
		} else {
			parcel$$3.writeInt(parcelContext$$1.put(selector$$1));
			java.lang.String selectorId = selector$$1.selectorId;
			parcel$$3.writeString(selectorId);
			java.lang.String organisationUnitId = selector$$1.organisationUnitId;
			parcel$$3.writeString(organisationUnitId);
			java.lang.String organisationUnitName = selector$$1.organisationUnitName;
			parcel$$3.writeString(organisationUnitName);
			java.lang.String name = selector$$1.name;
			parcel$$3.writeString(name);
			com.synotia.service.data.model.SelectorType type = selector$$1.type;
			// The type is stored by constant name, or as null when unset.
			parcel$$3.writeString(type == null ? null : type.name());
		}
	}

	@Override
	public com.synotia.service.data.model.Selector getParcel() {
		return selector$$0;
	}

	public static final Parcelable.Creator<Selector$$Parcelable> CREATOR = new Parcelable.Creator<Selector$$Parcelable>() {
		@Override
		public Selector$$Parcelable createFromParcel(Parcel parcel$$4) {
			return new Selector$$Parcelable(read(parcel$$4, new IdentityCollection()));
		}
		@Override
		public Selector$$Parcelable[] newArray(int size) {
			return new Selector$$Parcelable[size];
		}
	};
	public static com.synotia.service.data.model.Selector read(Parcel parcel$$5, IdentityCollection parcelContext$$2) {
		int identity$$2 = parcel$$5.readInt();
		if (parcelContext$$2.containsKey(identity$$2)) {
			if (parcelContext$$2.isReserved(identity$$2)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.synotia.service.data.model.Selector)parcelContext$$2.get(identity$$2);
		}
		// The empty selector is stored under the reserved key before its fields are read, so a
		// reference back to it during this read gets the partly filled instance.
		int key = parcelContext$$2.reserve();
		com.synotia.service.data.model.Selector selector$$3 = new com.synotia.service.data.model.Selector();
		parcelContext$$2.put(key, selector$$3);
		String selectorId = parcel$$5.readString();
		selector$$3.selectorId = selectorId;
		String organisationUnitId = parcel$$5.readString();
		selector$$3.organisationUnitId = organisationUnitId;
		String organisationUnitName = parcel$$5.readString();
		selector$$3.organisationUnitName = organisationUnitName;
		String name = parcel$$5.readString();
		selector$$3.name = name;
		com.synotia.service.data.model.SelectorType type = null;
		String type$$0 = parcel$$5.readString();
		if (type$$0 != null) {
			// A name that matches no SelectorType constant makes Enum.valueOf throw
			// IllegalArgumentException.
			type = (com.synotia.service.data.model.SelectorType)Enum.valueOf(com.synotia.service.data.model.SelectorType.class, type$$0);
		}
		selector$$3.type = type;
		// Mapping the parcel's identity as well lets later references in the same read return this
		// object.
		parcelContext$$2.put(identity$$2, selector$$3);
		return selector$$3;
	}

}
