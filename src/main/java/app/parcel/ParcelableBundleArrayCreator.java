/*
 * Rebuilds a BundleResult from a safe-parcel stream. It reads the object header to find where the
 * object ends, then reads field headers one at a time and routes each value into a local by its
 * field id. Ids it does not know are skipped, and at the end it checks that reading stopped
 * exactly at the object's end.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableBundleArrayCreator implements Parcelable.Creator {
	public final Object createFromParcel(final Parcel parcel) {
		final int SIZE = SafeParcelReader.validateObjectHeader(parcel);
		
		// Fields missing from the parcel keep these defaults of null, false and 0.
		NestedParcelable root = null;

		int[] iArr = null;

		boolean first = false;

		boolean second = false;

		int count = 0;

		while (parcel.dataPosition() < SIZE) {
			final int SIZE2 = SafeParcelReader.readHeader(parcel);

			switch (SafeParcelReader.getFieldId(SIZE2)) {
				case 1:
					root = SafeParcelReader.createParcelable(parcel, SIZE2, NestedParcelable.CREATOR);

					break;
				case 2:
					first = SafeParcelReader.readBoolean(parcel, SIZE2);

					break;
				case 3:
					second = SafeParcelReader.readBoolean(parcel, SIZE2);

					break;
				case 4:
					iArr = SafeParcelReader.createIntArray(parcel, SIZE2);

					break;
				case 5:
					count = SafeParcelReader.readInt(parcel, SIZE2);

					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, SIZE2);
			}
		}

		SafeParcelReader.ensureAtEnd(parcel, SIZE);

		return new BundleResult(root, first, second, iArr, count);
	}

	public final Object[] newArray(final int size) {
		return new BundleResult[size];
	}
}
