/*
 * Lists the report states with their JSON names for Gson and the colour and string resources used
 * to show each one. toString returns the same text as the JSON name.
 */
package com.synotia.service.data.model;

import com.rosenberger.telematics.service.android.R;

import com.google.gson.annotations.SerializedName;

public enum ReportStatus {

    @SerializedName("SUBMITTED")
    SUBMITTED("SUBMITTED"),

    @SerializedName("REJECTED")
    REJECTED("REJECTED"),

    @SerializedName("ACCEPTED")
    ACCEPTED("ACCEPTED"),

    @SerializedName("IN_PROGRESS")
    IN_PROGRESS("IN_PROGRESS"),

    @SerializedName("CANCELLED")
    CANCELLED("CANCELLED"),;

    private final String text;

    ReportStatus(final String text) {
        this.text = text;
    }

    /**
     * Leaves out CANCELLED, so code that iterates all() never offers cancelled reports.
     */
    public static ReportStatus[] all() {
        return new ReportStatus[]{
                SUBMITTED,
                REJECTED,
                ACCEPTED,
                IN_PROGRESS,
        };
    }

    /**
     * default shares the CANCELLED and SUBMITTED branch, so any constant without its own case gets
     * gray 500.
     */
    public int color() {
        switch (this) {
            default:
            case CANCELLED:
            case SUBMITTED:
                return R.color.gray_palette_500;

            case ACCEPTED:
                return R.color.green;

            case REJECTED:
                return R.color.red;

            case IN_PROGRESS:
                return R.color.gray_palette_400;
        }
    }

    public int examinerColor() {
        return color();
    }

    /**
     * Differs from color() only for SUBMITTED, which is green here and gray in color().
     */
    public int technicianColor() {
        switch (this) {
            case SUBMITTED:
                return R.color.green;

            default:
            case CANCELLED:
            case ACCEPTED:
            case REJECTED:
            case IN_PROGRESS:
                return color();
        }
    }

    /**
     * All five constants have a case, so -1 is reached only by a constant without one.
     */
    public int title() {
        switch (this) {
            case SUBMITTED:
                return R.string.label_submitted_report_status_title;

            case ACCEPTED:
                return R.string.label_accepted_report_status_title;

            case REJECTED:
                return R.string.label_rejected_report_status_title;

            case IN_PROGRESS:
                return R.string.label_in_progress_report_status_title;

            case CANCELLED:
                return R.string.label_cancelled_report_status_title;

            default:
                return -1;
        }
    }

    @Override
    public String toString() {
        return text;
    }
}
