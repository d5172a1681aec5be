/*
 * Converts a ReportDraft to and from an Android Parcel for Parceler, so one draft can travel in a
 * Bundle or Intent. writeToParcel and CREATOR each start a new IdentityCollection and hand it to
 * the static write and read. Those pass the same collection down to the ReportInsides, Device and
 * User converters, so an object met twice in one graph is written in full once and afterwards only
 * as its key. The parcel holds positional values only, so write and read must visit the fields in
 * exactly the same order.
 */
package com.synotia.service.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReportDraft$$Parcelable implements Parcelable, ParcelWrapper<com.synotia.service.data.model.ReportDraft> {

	/**
	 * The wrapped draft; writeToParcel serialises it and getParcel returns it.
	 */
	private com.synotia.service.data.model.ReportDraft reportDraft$$0;

	public ReportDraft$$Parcelable(com.synotia.service.data.model.ReportDraft reportDraft$$2) {
		reportDraft$$0 = reportDraft$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
		// Each top-level write starts a fresh IdentityCollection, and every nested write below it shares that
		// one.
		write(reportDraft$$0, parcel$$2, flags, new IdentityCollection());
	}
	/**
	 * Writes an int identity first. If the draft is already in the collection, only that key is
	 * written. Otherwise the key from put is followed by insides, tutorial type name, tutorial
	 * name, device, reporter, status name and the reported-by-me flag.
	 */
	public static void write(com.synotia.service.data.model.ReportDraft reportDraft$$1, Parcel parcel$$3, int flags, IdentityCollection parcelContext$$1) {
		int identity$$1 = parcelContext$$1.getKey(reportDraft$$1);
		if (identity$$1 != (-1)) {
			parcel$$3.writeInt(identity$$1);
		} else {
			parcel$$3.writeInt(parcelContext$$1.put(reportDraft$$1));
			com.synotia.service.data.model.ReportInsides$$Parcelable.write(reportDraft$$1.reportInsides, parcel$$3, flags, parcelContext$$1);
			com.synotia.service.data.model.TutorialType tutorialType = reportDraft$$1.tutorialType;
			// Enums are stored as name() or null, so read can restore them with Enum.valueOf; a
			// stored name that matches no constant makes that call throw IllegalArgumentException.
			parcel$$3.writeString(tutorialType == null ? null : tutorialType.name());
			parcel$$3.writeString(reportDraft$$1.tutorialName);
			com.synotia.service.data.model.Device$$Parcelable.write(reportDraft$$1.device, parcel$$3, flags, parcelContext$$1);
			com.synotia.service.data.model.User$$Parcelable.write(reportDraft$$1.reporter, parcel$$3, flags, parcelContext$$1);
			com.synotia.service.data.model.ReportStatus reportStatus = reportDraft$$1.reportStatus;
			parcel$$3.writeString(reportStatus != null ? reportStatus.name() : null);
			// Stored as 1 or 0; read treats only 1 as true.
			parcel$$3.writeInt(reportDraft$$1.isReportedByMe ? 1 : 0);
		}
	}

	@Override
	public com.synotia.service.data.model.ReportDraft getParcel() {
		return reportDraft$$0;
	}

	public static final Parcelable.Creator<ReportDraft$$Parcelable> CREATOR = new Parcelable.Creator<ReportDraft$$Parcelable>() {
		@Override
		public ReportDraft$$Parcelable createFromParcel(Parcel parcel$$4) {
			return new ReportDraft$$Parcelable(read(parcel$$4, new IdentityCollection()));
		}
		@Override
		public ReportDraft$$Parcelable[] newArray(int size) {
			return new ReportDraft$$Parcelable[size];
		}
	};
	/**
	 * Mirrors write. A known identity returns the instance already built in this read. An identity
	 * that is only reserved means the draft is still being assembled, so a reference back to it
	 * throws.
	 */
	public static com.synotia.service.data.model.ReportDraft read(Parcel parcel$$5, IdentityCollection parcelContext$$2) {
		int identity$$2 = parcel$$5.readInt();
		if (parcelContext$$2.containsKey(identity$$2)) {
			if (parcelContext$$2.isReserved(identity$$2)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.synotia.service.data.model.ReportDraft)parcelContext$$2.get(identity$$2);
		}
		// The key stays reserved until after the constructor call below, because the
		// seven-argument constructor needs every value first; a nested object that refers back to
		// this draft in the meantime hits the reserved check.
		int key = parcelContext$$2.reserve();
		com.synotia.service.data.model.ReportInsides reportInsides = com.synotia.service.data.model.ReportInsides$$Parcelable.read(parcel$$5, parcelContext$$2);
		com.synotia.service.data.model.TutorialType tutorialType = null;
		String tutorialType$$0 = parcel$$5.readString();
		if (tutorialType$$0 != null) {
			tutorialType = (com.synotia.service.data.model.TutorialType)Enum.valueOf(com.synotia.service.data.model.TutorialType.class, tutorialType$$0);
		}
		String tutorialName = parcel$$5.readString();
		com.synotia.service.data.model.Device device = com.synotia.service.data.model.Device$$Parcelable.read(parcel$$5, parcelContext$$2);
		com.synotia.service.data.model.User reporter = com.synotia.service.data.model.User$$Parcelable.read(parcel$$5, parcelContext$$2);
		com.synotia.service.data.model.ReportStatus reportStatus = null;
		String reportStatus$$0 = parcel$$5.readString();
		if (reportStatus$$0 != null) {
			reportStatus = (com.synotia.service.data.model.ReportStatus)Enum.valueOf(com.synotia.service.data.model.ReportStatus.class, reportStatus$$0);
		}
		boolean isReportedByMe = parcel$$5.readInt() == 1;
		// Built through the seven-argument constructor, so the rebuilt draft has its own
		// PublishSubject and none of the original draft's subscribers.
		com.synotia.service.data.model.ReportDraft reportDraft$$3 = new com.synotia.service.data.model.ReportDraft(reportInsides, tutorialType, tutorialName, device, reporter, reportStatus, isReportedByMe);
		// Stores the finished instance under both the reserved key and the identity read from the
		// parcel, so later references with that identity resolve to it.
		parcelContext$$2.put(key, reportDraft$$3);
		parcelContext$$2.put(identity$$2, reportDraft$$3);
		return reportDraft$$3;
	}

}
