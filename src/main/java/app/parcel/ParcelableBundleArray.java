/*
 * Carries a Bundle, a Feature array and an int count, and writes them to a Parcel in the
 * safe-parcel format, inside an object header whose length is filled in once every field has been
 * written.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableBundleArray extends AbstractSafeParcelable {
	public static final Parcelable.Creator<ParcelableBundleArray> CREATOR = new BundleArrayCreator();
	
	Bundle extras;
	
	Feature[] items;
	
	private int count;
	
	public ParcelableBundleArray() {
		
	}
	
	// The result argument is accepted but not kept.
	ParcelableBundleArray(final Bundle extras, final Feature[] items, final int count, final BundleResult nothing) {
		this.extras = extras;
		this.items = items;
		this.count = count;
	}

	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		// The returned position must be passed back to finishObjectHeader after the last field, so
		// that the object's length can be filled in.
		final int iBegin = SafeParcelWriter.beginObjectHeader(out);
		
		SafeParcelWriter.writeBundle(out, 1, extras, false);
		SafeParcelWriter.writeTypedArray(out, 2, items, flags, false);
		SafeParcelWriter.writeInt(out, 3, count);
		// Field 4 is always written empty.
		SafeParcelWriter.writeParcelable(out, 4, null, flags, false);
		
		SafeParcelWriter.finishObjectHeader(out, iBegin);
	}
}
