package com.synotia.service.data.model;

import l7.c_2;

public enum DiagnosisStatus {
    @c_2("DEFAULT")
    DEFAULT,
    @c_2("PENDING")
    PENDING,
    @c_2("IN_PROGRESS")
    IN_PROGRESS,
    @c_2("SUCCESS")
    SUCCESS,
    @c_2("FAIL")
    FAIL;

    /**
     * ACCEPTED and FULFILLED give SUCCESS, REJECTED gives FAIL, all else DEFAULT. A null status
     * throws NullPointerException.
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
     * This is not the inverse of fromStepStatus: ACCEPTED comes back as FULFILLED.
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
