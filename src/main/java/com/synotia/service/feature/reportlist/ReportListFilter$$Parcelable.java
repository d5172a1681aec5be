/*
 * Converts a ReportListFilter to and from an Android Parcel for Parceler, so the filter can travel
 * in Intents and saved state. write and read must agree field by field on one layout: an identity
 * key, the status count and names, the device id, then the Boolean flag. An IdentityCollection
 * lets a filter that appears again in the same parcel be written as its key alone.
 */
package com.synotia.service.feature.reportlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.synotia.service.data.model.ReportStatus;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked", "ConstantConditions"})

public class ReportListFilter$$Parcelable implements Parcelable, ParcelWrapper<ReportListFilter> {

    private ReportListFilter reportListFilter;

    public ReportListFilter$$Parcelable(ReportListFilter reportListFilter) {
        this.reportListFilter = reportListFilter;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(reportListFilter, parcel, flags, new IdentityCollection());
    }

    public static void write(ReportListFilter filter, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A filter already written to this parcel is reduced to its earlier key; otherwise a new
        // key is taken and the fields follow.
        int identity = identityMap.getKey(filter);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(filter));
            // -1 marks a null array or a null Boolean
            if (filter.statuses == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(filter.statuses.length);
                for (ReportStatus reportStatus : filter.statuses) {
                    // Statuses travel by enum name, with null for a null element.
                    parcel.writeString(reportStatus == null ? null : reportStatus.name());
                }
            }
            parcel.writeString(filter.deviceId);
            if (filter.isReportedByMe == null) {
                parcel.writeInt(-1);
            } else {
                // Example: true writes 1 then 1, false writes 1 then 0, and null writes only -1.
                parcel.writeInt(1);
                parcel.writeInt(filter.isReportedByMe ? 1 : 0);
            }
        }
    }

    public static final Parcelable.Creator<ReportListFilter$$Parcelable> CREATOR = new Parcelable.Creator<ReportListFilter$$Parcelable>() {
        @Override
        public ReportListFilter$$Parcelable createFromParcel(Parcel parcel) {
            return new ReportListFilter$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ReportListFilter$$Parcelable[] newArray(int size) {
            return new ReportListFilter$$Parcelable[size];
        }
    };

    public static ReportListFilter read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is reserved but not yet filled means a filter is being read inside its
            // own construction, which cannot be resolved.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (ReportListFilter) identityMap.get(identity);
        } else {
            ReportListFilter reportListFilter;
            // The slot is reserved before any field is read, so such loops are caught.
            int reservedIdentity = identityMap.reserve();
            final int statusCount = parcel.readInt();
            final ReportStatus[] statuses;
            if (statusCount < 0) {
                statuses = null;
            } else {
                statuses = new ReportStatus[statusCount];
                for (int index = 0; index < statusCount; index++) {
                    String statusName = parcel.readString();
                    // Enum.valueOf throws for a name that is not in ReportStatus.
                    statuses[index] = statusName == null ? null : Enum.valueOf(ReportStatus.class, statusName);
                }
            }
            String deviceId = parcel.readString();
            int flag = parcel.readInt();
            final Boolean isReportedByMe;
            if (flag < 0) {
                isReportedByMe = null;
            } else {
                flag = parcel.readInt();
                // Any stored value other than 1 reads back as false.
                isReportedByMe = Boolean.valueOf(flag == 1);
            }
            reportListFilter = new ReportListFilter(statuses, deviceId, isReportedByMe);
            // Stored under both keys so that later references in the same parcel return this
            // instance.
            identityMap.put(reservedIdentity, reportListFilter);
            identityMap.put(identity, reportListFilter);
            return reportListFilter;
        }
    }

    @Override
    public ReportListFilter getParcel() {
        return reportListFilter;
    }

}
