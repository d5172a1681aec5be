/*
 * Describes which reports a list shows: a set of statuses, an optional device id and an optional
 * reported-by-me flag. It is built through the static factories and carried between screens by
 * Parceler.
 */
package com.synotia.service.feature.reportlist;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.ReportStatus;

import org.parceler.Parcel;

@Parcel
public class ReportListFilter {

    /**
     * Package-private so the Parcelable wrapper in this package can read and set them directly.
     */
    String deviceId;
    ReportStatus[] statuses;
    Boolean isReportedByMe;

    ReportListFilter(ReportStatus[] statuses, String deviceId, Boolean isReportedByMe) {
        this.statuses = statuses;
        this.deviceId = deviceId;
        this.isReportedByMe = isReportedByMe;
    }

    /**
     * Example: any device yields the statuses ACCEPTED, REJECTED and SUBMITTED, that device's id,
     * and no reported-by-me flag.
     */
    public static ReportListFilter deviceReportHistory(Device device) {
        ReportStatus[] statuses = new ReportStatus[]{
                ReportStatus.ACCEPTED, ReportStatus.REJECTED, ReportStatus.SUBMITTED
        };

        return new ReportListFilter(statuses, device.getDeviceId(), null);
    }

    /**
     * Puts the one status in a one-element array, sets isReportedByMe to true and leaves out the
     * device id.
     */
    public static ReportListFilter reportListWithStatus(ReportStatus singleStatus) {
        return new ReportListFilter(new ReportStatus[]{singleStatus}, null, true);
    }

    public static ReportListFilter reportListWithStatuses(ReportStatus[] statuses) {
        return new ReportListFilter(statuses, null, true);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public ReportStatus[] getStatuses() {
        return statuses;
    }

    public Boolean isReportedByMe() {
        return isReportedByMe;
    }
}
