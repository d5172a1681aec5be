/*
 * Converts a ReportInsides to and from an Android Parcel for Parceler. ReportDraft$$Parcelable
 * shares the static write and read and passes them its own IdentityCollection, so an insides
 * already written in that graph is replaced by its key. The fields go in the order report id,
 * progress, steps, tutorial id, and read must consume them in that order.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReportInsides$$Parcelable implements Parcelable, ParcelWrapper<com.synotia.service.data.model.ReportInsides> {

	private com.synotia.service.data.model.ReportInsides reportInsides$$0;

	public ReportInsides$$Parcelable(com.synotia.service.data.model.ReportInsides reportInsides$$2) {
		reportInsides$$0 = reportInsides$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
		write(reportInsides$$0, parcel$$2, flags, new IdentityCollection());
	}
	/**
	 * A repeated instance costs one int; a new one writes the key from put followed by its four
	 * fields.
	 */
	public static void write(com.synotia.service.data.model.ReportInsides reportInsides$$1, Parcel parcel$$3, int flags, IdentityCollection parcelContext$$1) {
		int identity$$1 = parcelContext$$1.getKey(reportInsides$$1);
		if (identity$$1 != (-1)) {
			parcel$$3.writeInt(identity$$1);
		} else {
			parcel$$3.writeInt(parcelContext$$1.put(reportInsides$$1));
			java.lang.String reportId$$1 = reportInsides$$1.reportId;
			parcel$$3.writeString(reportId$$1);
			int progressPercent = reportInsides$$1.progressPercent;
			parcel$$3.writeInt(progressPercent);
			(new Step.StepListParcelConverter()).toParcel(reportInsides$$1.steps, parcel$$3);
			// Written after the step list, so it reads back correctly only if
			// Step.StepListParcelConverter.fromParcel consumes exactly what toParcel wrote.
			String tutorialId = reportInsides$$1.tutorialId;
			parcel$$3.writeString(tutorialId);
		}
	}

	@Override
	public com.synotia.service.data.model.ReportInsides getParcel() {
		return reportInsides$$0;
	}

	public static final Parcelable.Creator<ReportInsides$$Parcelable> CREATOR = new Parcelable.Creator<ReportInsides$$Parcelable>() {
		@Override
		public ReportInsides$$Parcelable createFromParcel(Parcel parcel$$4) {
			return new ReportInsides$$Parcelable(read(parcel$$4, new IdentityCollection()));
		}
		@Override
		public ReportInsides$$Parcelable[] newArray(int size) {
			return new ReportInsides$$Parcelable[size];
		}
	};
	public static com.synotia.service.data.model.ReportInsides read(Parcel parcel$$5, IdentityCollection parcelContext$$2) {
		int identity$$2 = parcel$$5.readInt();
		if (parcelContext$$2.containsKey(identity$$2)) {
			if (parcelContext$$2.isReserved(identity$$2)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.synotia.service.data.model.ReportInsides)parcelContext$$2.get(identity$$2);
		}
		// Unlike the draft, the empty instance is built with the no-argument constructor and
		// stored under the reserved key before any field is read. A nested reference back to it
		// therefore gets this partly filled object instead of an exception.
		int key = parcelContext$$2.reserve();
		com.synotia.service.data.model.ReportInsides reportInsides$$3 = new com.synotia.service.data.model.ReportInsides();
		parcelContext$$2.put(key, reportInsides$$3);
		String reportId = parcel$$5.readString();
		reportInsides$$3.reportId = reportId;
		int progressPercent = parcel$$5.readInt();
		reportInsides$$3.progressPercent = progressPercent;
		// The converter returns a raw List, which is assigned unchecked to the steps field.
		List list$$0 = (new Step.StepListParcelConverter()).fromParcel(parcel$$5);
		reportInsides$$3.steps = list$$0;
		reportInsides$$3.tutorialId = parcel$$5.readString();
		// Mapping the parcel's identity as well lets later references in the same read return this
		// instance.
		parcelContext$$2.put(identity$$2, reportInsides$$3);
		return reportInsides$$3;
	}

}
