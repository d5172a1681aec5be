/*
 * Holds per-status report counts read by Gson, and maps a ReportStatus to its count.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

public class ReportsOverview {

    @SerializedName("acceptedNumber")
    private int acceptedNumber;

    @SerializedName("inProgressNumber")
    private int inProgressNumber;

    @SerializedName("rejectedNumber")
    private int rejectedNumber;

    @SerializedName("submittedNumber")
    private int submittedNumber;

    @SerializedName("userId")
    private int userId;

    public int getAcceptedNumber() {
        return acceptedNumber;
    }

    public int getInProgressNumber() {
        return inProgressNumber;
    }

    /**
     * CANCELLED has no counter and falls through to default, giving 0.
     */
    public int getNumber(ReportStatus status) {
        switch (status) {
            case ACCEPTED:
                return acceptedNumber;

            case IN_PROGRESS:
                return inProgressNumber;

            case REJECTED:
                return rejectedNumber;

            case SUBMITTED:
                return submittedNumber;

            default:
                return 0;
        }
    }

    public int getRejectedNumber() {
        return rejectedNumber;
    }

    public int getSubmittedNumber() {
        return submittedNumber;
    }

    /**
     * Sums the four counters, so cancelled reports are never included. Example: 2 submitted, 1
     * rejected, 3 accepted and 4 in progress give 10.
     */
    public int getTotalNumber() {
        return submittedNumber + rejectedNumber + acceptedNumber + inProgressNumber;
    }
}
