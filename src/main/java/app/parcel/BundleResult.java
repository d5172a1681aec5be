/*
 * Written as one SafeParcel object that holds its five fields under ids 1 to 5 in declaration
 * order. beginObjectHeader reserves a header and returns its position, and finishObjectHeader
 * fills in the length once all fields are written.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Field 4 of a ParcelableBundleArray. Writes field ids 1 to 5, which ParcelableBundleArrayCreator
 * reads back.
 */
public final class BundleResult extends AbstractSafeParcelable {
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<BundleResult> CREATOR = new ParcelableBundleArrayCreator();

	private final NestedParcelable root;

	private final boolean first;

	private final boolean second;

	private final int[] values;

	private final int count;

	BundleResult(final NestedParcelable root, final boolean first, final boolean second, final int[] values, final int count) {
		this.root = root;
		this.first = first;
		this.second = second;
		this.values = values;
		this.count = count;
	}

	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		final int begin = SafeParcelWriter.beginObjectHeader(out);

		// With writeNull false, a null root or a null values array is left out rather than
		// written, so the reader sees that field as absent.
		SafeParcelWriter.writeParcelable(out, 1, root, flags, false);
		SafeParcelWriter.writeBoolean(out, 2, first);
		SafeParcelWriter.writeBoolean(out, 3, second);
		SafeParcelWriter.writeIntArray(out, 4, values, false);
		SafeParcelWriter.writeInt(out, 5, count);

		SafeParcelWriter.finishObjectHeader(out, begin);
	}
}
