/*
 * Holds the outcome of one diagnosis: a status, an error message and the Step it belongs to. Gson
 * fills the first two from JSON, and Parceler parcels them. Equality and hashing look only at the
 * step's id, compared without regard to case.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import app.util.StringUtils;

@Parcel
public class Diagnosis {
    @SerializedName("errorMessage")
    String errorMessage;
    @SerializedName("status")
    DiagnosisStatus status;
    private Step step;

    public Diagnosis() {
    }

    public Diagnosis(DiagnosisStatus status, String errorMessage, Step step) {
        this.status = status;
        this.errorMessage = errorMessage;
        this.step = step;
    }

    /**
     * Two diagnoses are equal when neither has a step, or when both steps have the same id
     * ignoring case, for example "ab" and "AB". Status and message are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;

        if(o == this) {
            return true;
        }

        if(!(o instanceof Diagnosis)) {
            return false;
        }

        Step stepToCompare = ((Diagnosis) o).getStep();
        if(this.step == null) {
            return stepToCompare == null;
        } else {
            return stepToCompare != null && this.step.getStepId().equalsIgnoreCase(stepToCompare.getStepId());
        }

    }

    /**
     * Hashes the step id through StringUtils.hashCodeIgnoreCase to stay in line with the
     * case-insensitive equals; a null step hashes to 0.
     */
    @Override
    public int hashCode() {
        return step == null ? 0 : StringUtils.hashCodeIgnoreCase(step.getStepId());
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public DiagnosisStatus getStatus() {
        return status;
    }

    public Step getStep() {
        return step;
    }

    public void setStep(Step step) {
        this.step = step;
    }
}
