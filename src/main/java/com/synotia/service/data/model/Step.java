/*
 * Abstract base for a tutorial step mapped from JSON, holding its text, type, filling rules and
 * the examiner's verdict. Each subclass decides through hasResult whether an answer exists.
 * getTechnicianStepStatus combines that answer with the examiner verdict and the filling
 * information into the technician's status.
 */
package com.synotia.service.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcels;
import org.parceler.ParcelConverter;

import org.parceler.converter.ArrayListParcelConverter;

import org.parceler.Parcel;

@Parcel
public abstract class Step {

    @SerializedName("name")
    String name;

    @SerializedName("description")
    String description;

    @SerializedName("type")
    StepType type;

    @SerializedName("tutorialStepId")
    String stepId;

    @SerializedName("fillingInformation")
    FillingInformation fillingInformation;

    /**
     * A null value maps to DEFAULT in getExaminerStepStatus, true to ACCEPTED and false to
     * REJECTED.
     */
    @SerializedName("acceptedByExaminer")
    Boolean isAcceptedByExaminer;

    @SerializedName("examinerComment")
    String examinerComment;

    public abstract boolean hasResult();

    public String getDescription() {
        return description;
    }

    public String getExaminerComment() {
        return examinerComment;
    }

    public StepStatus getExaminerStepStatus() {
        return isAcceptedByExaminer == null ? StepStatus.DEFAULT : (isAcceptedByExaminer ? StepStatus.ACCEPTED : StepStatus.REJECTED);
    }

    public FillingInformation getFillingInformation() {
        return fillingInformation;
    }

    /**
     * Null is treated as false, so an unjudged step reads as not accepted.
     */
    public boolean getIsAcceptedByExaminer() {
        return isAcceptedByExaminer != null && isAcceptedByExaminer;
    }

    public String getName() {
        return name;
    }

    public String getStepId() {
        return stepId;
    }

    /**
     * The examiner verdict wins: accepted gives FULFILLED and rejected gives DEFAULT, and only an
     * unjudged step looks at its own answer. For example, with no verdict, a result present and
     * fillingInformation.isComplete false, the status is REJECTED. With no result and isMandatory
     * false, it is FULFILLED.
     */
    public StepStatus getTechnicianStepStatus() {
        StepStatus retStatus;

        switch (getExaminerStepStatus()) {
            case ACCEPTED:
                retStatus = StepStatus.FULFILLED;
                break;
            case REJECTED:
                retStatus = StepStatus.DEFAULT;
                break;
            default:
                if (!hasResult()) {
                    retStatus = fillingInformation.isMandatory? StepStatus.DEFAULT : StepStatus.FULFILLED;
                } else {
                    retStatus = fillingInformation.isComplete? StepStatus.FULFILLED : StepStatus.REJECTED;
                }
                break;
        }

        return retStatus;
    }

    public boolean isTechnicianStepStatus(StepStatus status) {
        return getTechnicianStepStatus() == status;
    }

    public StepType getType() {
        return type;
    }

    /**
     * Writes each list element as a nested Parcelable via Parcels.wrap, so a list of mixed Step
     * subclasses keeps each element's concrete type.
     */
    public static class StepListParcelConverter extends ArrayListParcelConverter<Step> {
        public void itemToParcel(Step input, android.os.Parcel parcel) {
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }
        public Step itemFromParcel(android.os.Parcel parcel) {
            return (Step) Parcels.unwrap(parcel.readParcelable(Step.class.getClassLoader()));
        }
    }

    /**
     * Used by Step$$Parcelable; it reads with Step's class loader so the nested wrapper class can
     * be resolved.
     */
    public static class StepConverter implements ParcelConverter<Step> {
        public Step fromParcel(android.os.Parcel parcel) {
            return (Step) Parcels.unwrap(parcel.readParcelable(Step.class.getClassLoader()));
        }
        public void toParcel(Step input, android.os.Parcel parcel) {
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }
    }
}
