/*
 * Reads a SafeParcel object: validateObjectHeader returns the end position, then each field header
 * is read and dispatched by its id until that end. Fields may come in any order, and any id other
 * than 1 to 4 is skipped.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ParcelableBundleArray back from the fields 1 to 4 that its writeToParcel writes.
 */
public final class BundleArrayCreator implements Parcelable.Creator<ParcelableBundleArray> {
	public final ParcelableBundleArray createFromParcel(final Parcel parcel) {
		final int end = SafeParcelReader.validateObjectHeader(parcel);

		// Fields missing from the parcel keep these defaults; a parcel with only field 3, set to
		// 5, gives (null, null, 5, null).
		Bundle extras = null;

		Feature[] items = null;

		int count = 0;

		BundleResult result = null;

		while (parcel.dataPosition() < end) {
			final int header = SafeParcelReader.readHeader(parcel);

			switch (SafeParcelReader.getFieldId(header)) {
				case 1:
					extras = SafeParcelReader.createBundle(parcel, header);

					break;
				case 2:
					items = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);

					break;
				case 3:
					count = SafeParcelReader.readInt(parcel, header);

					break;
				case 4:
					result = SafeParcelReader.createParcelable(parcel, header, BundleResult.CREATOR);

					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
			}
		}

		// Checks that reading stopped exactly at the object's end.
		SafeParcelReader.ensureAtEnd(parcel, end);

		return new ParcelableBundleArray(extras, items, count, result);
	}

	public final ParcelableBundleArray[] newArray(final int size) {
		return new ParcelableBundleArray[size];
	}
}
