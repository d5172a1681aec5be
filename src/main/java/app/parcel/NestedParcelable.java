/*
 * Carries no data: it is written as an empty SafeParcel object, and its creator reads through
 * whatever fields an object holds, skipping each one, then returns a new empty instance. A parcel
 * written with extra fields therefore still reads.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Field 1 of a BundleResult. It writes no fields of its own, and its reader skips any it finds.
 */
public final class NestedParcelable extends AbstractSafeParcelable {
	public static final Parcelable.Creator<NestedParcelable> CREATOR = new Parcelable.Creator<NestedParcelable>() {
		public NestedParcelable createFromParcel(final Parcel parcel) {
			final int end = SafeParcelReader.validateObjectHeader(parcel);

			while (parcel.dataPosition() < end) {
				// Each pass reads one field header and skips that field's body, so the position
				// always moves on toward end.
				SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
			}

			SafeParcelReader.ensureAtEnd(parcel, end);

			return new NestedParcelable();
		}

		public NestedParcelable[] newArray(final int size) {
			return new NestedParcelable[size];
		}
	};

	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		SafeParcelWriter.finishObjectHeader(out, SafeParcelWriter.beginObjectHeader(out));
	}
}
