/*
 * Lists the states a diagnosis can be in, with the JSON names Gson uses, and maps them to and from
 * StepStatus.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

public enum DiagnosisStatus {
    @SerializedName("DEFAULT")
    DEFAULT,
    @SerializedName("PENDING")
    PENDING,
    @SerializedName("IN_PROGRESS")
    IN_PROGRESS,
    @SerializedName("SUCCESS")
    SUCCESS,
    @SerializedName("FAIL")
    FAIL;

    /**
     * ACCEPTED and FULFILLED both give SUCCESS, REJECTED gives FAIL, and every other value gives
     * DEFAULT. A null argument throws NullPointerException at the switch.
     */
    public static DiagnosisStatus fromStepStatus(StepStatus status) {
        switch (status) {
            case ACCEPTED:
            case FULFILLED:
                return SUCCESS;

            case REJECTED:
                return FAIL;
            default:
                return DEFAULT;
        }
    }

    /**
     * Not the inverse of fromStepStatus: ACCEPTED becomes SUCCESS and then comes back as
     * FULFILLED, and PENDING and IN_PROGRESS both fall to StepStatus.DEFAULT.
     */
    public static StepStatus toStepStatus(DiagnosisStatus status) {
        switch (status) {
            case SUCCESS:
                return StepStatus.FULFILLED;
            case FAIL:
                return StepStatus.REJECTED;
            default:
                return StepStatus.DEFAULT;
        }
    }
}
