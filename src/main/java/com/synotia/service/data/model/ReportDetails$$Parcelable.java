/*
 * Converts a ReportDetails to and from an Android Parcel. It mixes several encodings: Dates go
 * through Java serialization, and the reporter and device use their own static write and read with
 * the shared IdentityCollection. The steps list is handed to Step.StepListParcelConverter, and the
 * status is stored by enum name. Read walks the same sequence as write, so the two must change
 * together.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReportDetails$$Parcelable implements Parcelable, ParcelWrapper<com.synotia.service.data.model.ReportDetails> {

	private com.synotia.service.data.model.ReportDetails reportDetails;

	public ReportDetails$$Parcelable(com.synotia.service.data.model.ReportDetails details) {
		reportDetails = details;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		write(reportDetails, parcel, flags, new IdentityCollection());
	}

	public static void write(com.synotia.service.data.model.ReportDetails details, Parcel parcel, int flags, IdentityCollection identityMap) {
		int key = identityMap.getKey(details);
		if (key != -1) {
			// Already written: store only a back-reference
			parcel.writeInt(key);
		} else {
			parcel.writeInt(identityMap.put(details));
			// Date is Serializable, so writeSerializable stores it whole; a null date is handled
			// by the parcel itself.
			parcel.writeSerializable(details.createdDate);
			parcel.writeString(details.reportId);
			parcel.writeSerializable(details.statusChangedDate);
			// Reporter and device share this pass's identityMap, so a user or device reached again
			// in the same pass becomes a back-reference.
			User$$Parcelable.write(details.reporter, parcel, flags, identityMap);
			parcel.writeInt(details.progressPercent);
			Device$$Parcelable.write(details.device, parcel, flags, identityMap);
			(new com.synotia.service.data.model.Step.StepListParcelConverter()).toParcel(details.steps, parcel);
			parcel.writeString(details.tutorialId);
			// A null status is stored as a null string, and read maps it back to null.
			parcel.writeString(details.status == null ? null : details.status.name());
		}
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<com.synotia.service.data.model.ReportDetails$$Parcelable> CREATOR = new Creator<com.synotia.service.data.model.ReportDetails$$Parcelable>() {
		@Override
		public com.synotia.service.data.model.ReportDetails$$Parcelable createFromParcel(Parcel parcel) {
			return new com.synotia.service.data.model.ReportDetails$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public com.synotia.service.data.model.ReportDetails$$Parcelable[] newArray(int size) {
			return new com.synotia.service.data.model.ReportDetails$$Parcelable[size];
		}
	};

	public static com.synotia.service.data.model.ReportDetails read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.synotia.service.data.model.ReportDetails) identityMap.get(identity);
		}
		int reservation = identityMap.reserve();
		com.synotia.service.data.model.ReportDetails details = new com.synotia.service.data.model.ReportDetails();
		identityMap.put(reservation, details);
		// readSerializable returns an Object, so the cast restores the Date that writeSerializable
		// stored at the same position.
		details.createdDate = (java.util.Date) parcel.readSerializable();
		details.reportId = parcel.readString();
		details.statusChangedDate = (java.util.Date) parcel.readSerializable();
		details.reporter = User$$Parcelable.read(parcel, identityMap);
		details.progressPercent = parcel.readInt();
		details.device = Device$$Parcelable.read(parcel, identityMap);
		// The converter's result is cast to the raw List type before being assigned to the
		// List<Step> field.
		details.steps = (java.util.List) (new com.synotia.service.data.model.Step.StepListParcelConverter()).fromParcel(parcel);
		details.tutorialId = parcel.readString();
		String statusName = parcel.readString();
		// Enum.valueOf throws IllegalArgumentException for a name that is not a current
		// ReportStatus constant.
		details.status = statusName == null ? null : (com.synotia.service.data.model.ReportStatus) Enum.valueOf(com.synotia.service.data.model.ReportStatus.class, statusName);
		identityMap.put(identity, details);
		return details;
	}

	public com.synotia.service.data.model.ReportDetails getParcel() {
		return reportDetails;
	}

}
