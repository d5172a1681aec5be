/*
 * Converts a Provider to and from an Android Parcel. Each top-level pass starts a fresh
 * IdentityCollection, and the static write and read can also be called by wrappers of objects that
 * hold a provider. Only providerId and name are carried, in that order.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Provider$$Parcelable implements Parcelable, ParcelWrapper<com.synotia.service.data.model.Provider> {

	private com.synotia.service.data.model.Provider provider;

	public Provider$$Parcelable(com.synotia.service.data.model.Provider wrapped) {
		provider = wrapped;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		write(provider, parcel, flags, new IdentityCollection());
	}

	public static void write(com.synotia.service.data.model.Provider provider, Parcel parcel, int flags, IdentityCollection identityMap) {
		// A key other than -1 means this provider was already written in the current pass, so only
		// that key is stored.
		int key = identityMap.getKey(provider);
		if (key != -1) {
			// Already written: store only a back-reference
			parcel.writeInt(key);
		} else {
			// The key returned by put is written before the fields, so read can register the
			// rebuilt provider under the same number.
			parcel.writeInt(identityMap.put(provider));
			parcel.writeString(provider.providerId);
			parcel.writeString(provider.name);
		}
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<com.synotia.service.data.model.Provider$$Parcelable> CREATOR = new Creator<com.synotia.service.data.model.Provider$$Parcelable>() {
		@Override
		public com.synotia.service.data.model.Provider$$Parcelable createFromParcel(Parcel parcel) {
			return new com.synotia.service.data.model.Provider$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public com.synotia.service.data.model.Provider$$Parcelable[] newArray(int size) {
			return new com.synotia.service.data.model.Provider$$Parcelable[size];
		}
	};

	public static com.synotia.service.data.model.Provider read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		// A known key returns the provider rebuilt earlier in this pass, so shared references stay
		// shared after reading.
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.synotia.service.data.model.Provider) identityMap.get(identity);
		}
		// The new instance is held under a reserved key while its two strings are read, then
		// recorded under the parcel's key.
		int reservation = identityMap.reserve();
		com.synotia.service.data.model.Provider provider = new com.synotia.service.data.model.Provider();
		identityMap.put(reservation, provider);
		provider.providerId = parcel.readString();
		provider.name = parcel.readString();
		identityMap.put(identity, provider);
		return provider;
	}

	public com.synotia.service.data.model.Provider getParcel() {
		return provider;
	}

}
