/*
 * Converts a Product to and from an Android Parcel, delegating the nested DocumentVersion and each
 * TutorialInfo to their own static write and read methods. A single IdentityCollection per pass
 * lets shared objects be written once and later referenced by key. Primitive booleans are stored
 * as ints 1 and 0 and need no null marker. The tutorial list uses -1 for null and its size
 * otherwise. Field order in read must match write exactly.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Product$$Parcelable implements Parcelable, ParcelWrapper<com.synotia.service.data.model.Product> {

	private com.synotia.service.data.model.Product product;

	public Product$$Parcelable(com.synotia.service.data.model.Product wrapped) {
		product = wrapped;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		write(product, parcel, flags, new IdentityCollection());
	}

	public static void write(com.synotia.service.data.model.Product product, Parcel parcel, int flags, IdentityCollection identityMap) {
		int key = identityMap.getKey(product);
		if (key != -1) {
			// Already written: store only a back-reference
			parcel.writeInt(key);
		} else {
			parcel.writeInt(identityMap.put(product));
			parcel.writeString(product.productId);
			// isEditable and isEnabled are primitives, so they are written as a single int with no
			// null marker.
			parcel.writeInt(product.isEditable ? 1 : 0);
			parcel.writeString(product.articleNumber);
			parcel.writeInt(product.isEnabled ? 1 : 0);
			// The nested call writes into the same parcel and map, so DocumentVersion's data sits
			// between isEnabled and name, and read must consume it at the same point.
			DocumentVersion$$Parcelable.write(product.releasedDocumentVersion, parcel, flags, identityMap);
			parcel.writeString(product.name);
			// A null tutorial list is written as -1; an empty one is written as 0, with no entries
			// following.
			if (product.tutorialInfos == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(product.tutorialInfos.size());
				for (com.synotia.service.data.model.TutorialInfo tutorialInfo : product.tutorialInfos) {
					TutorialInfo$$Parcelable.write(tutorialInfo, parcel, flags, identityMap);
				}
			}
		}
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<com.synotia.service.data.model.Product$$Parcelable> CREATOR = new Creator<com.synotia.service.data.model.Product$$Parcelable>() {
		@Override
		public com.synotia.service.data.model.Product$$Parcelable createFromParcel(Parcel parcel) {
			return new com.synotia.service.data.model.Product$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public com.synotia.service.data.model.Product$$Parcelable[] newArray(int size) {
			return new com.synotia.service.data.model.Product$$Parcelable[size];
		}
	};

	public static com.synotia.service.data.model.Product read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.synotia.service.data.model.Product) identityMap.get(identity);
		}
		int reservation = identityMap.reserve();
		com.synotia.service.data.model.Product product = new com.synotia.service.data.model.Product();
		identityMap.put(reservation, product);
		product.productId = parcel.readString();
		// Any value other than 1 reads back as false, which matches the 1/0 encoding used by
		// write.
		product.isEditable = parcel.readInt() == 1;
		product.articleNumber = parcel.readString();
		product.isEnabled = parcel.readInt() == 1;
		product.releasedDocumentVersion = DocumentVersion$$Parcelable.read(parcel, identityMap);
		product.name = parcel.readString();
		// A negative size restores a null list, and a size of zero or more restores a list of
		// exactly that many tutorials.
		int size = parcel.readInt();
		java.util.ArrayList<com.synotia.service.data.model.TutorialInfo> tutorialInfos;
		if (size < 0) {
			tutorialInfos = null;
		} else {
			tutorialInfos = new java.util.ArrayList<com.synotia.service.data.model.TutorialInfo>(size);
			for (int i = 0; i < size; i++) {
				com.synotia.service.data.model.TutorialInfo tutorialInfo = TutorialInfo$$Parcelable.read(parcel, identityMap);
				tutorialInfos.add(tutorialInfo);
			}
		}
		product.tutorialInfos = tutorialInfos;
		// The finished product is registered under the parcel's key, so later back-references in
		// the same pass resolve to this instance.
		identityMap.put(identity, product);
		return product;
	}

	public com.synotia.service.data.model.Product getParcel() {
		return product;
	}

}
