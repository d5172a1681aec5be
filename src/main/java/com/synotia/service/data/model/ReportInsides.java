/*
 * Holds a report's progress, ordered steps and ids. It is filled by Gson from JSON, by fromDetails
 * from ReportDetails, or by ReportInsides$$Parcelable. The count and lookup methods read the steps
 * list directly, while getWrappedSteps regroups it into StepWrapper runs used by
 * indexOfStepWrapper and the wrapped counts. ReportDraft changes it in place through
 * setProgressPercent and setSteps.
 */
package com.synotia.service.data.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ReportInsides {

    @SerializedName("progressPercent")
    int progressPercent;

    @SerializedName("reportId")
    String reportId;

    @SerializedName("steps")
    List<Step> steps;

    @SerializedName("tutorialId")
    String tutorialId;

    /**
     * Takes only the report id, tutorial id, progress and steps from details.
     */
    public static ReportInsides fromDetails(ReportDetails details) {
        ReportInsides insides = new ReportInsides();
        insides.setReportId(details.getReportId());
        insides.setTutorialId(details.getTutorialId());
        insides.setProgressPercent(details.getProgressPercent());
        insides.setSteps(details.getSteps());
        return insides;
    }

    /**
     * Returns the index of the first wrapper holding a step whose id matches ignoring case. When
     * nothing matches it also returns 0, so a miss cannot be told apart from the first wrapper.
     * Example: with wrappers [A,B] and [C], the id c gives 1.
     */
    public static int indexOfStepWrapper(List<StepWrapper> stepWrappers, String stepId) {
        for (int i = 0; i < stepWrappers.size(); i++) {
            for (Step step : stepWrappers.get(i).getSteps()) {
                if (step.getStepId().equalsIgnoreCase(stepId)) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void setReportId(String reportId) {
        this.reportId = reportId;
    }

    private void setTutorialId(String tutorialId) {
        this.tutorialId = tutorialId;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public String getReportId() {
        return reportId;
    }

    /**
     * Returns the first step whose id matches ignoring case, or null when none does.
     */
    public Step getStepById(String id) {
        for (Step step : steps) {
            if (step.getStepId().equalsIgnoreCase(id)) {
                return step;
            }
        }

        return null;
    }

    public List<Step> getSteps() {
        return steps;
    }

    public int getStepsCount() {
        if (steps == null || steps.isEmpty()) return 0;
        return steps.size();
    }

    /**
     * Counts steps whose technician status equals the argument; null or empty steps give 0.
     */
    public int getStepsCount(StepStatus stepStatus) {
        int count = 0;

        if (steps == null || steps.isEmpty()) return count;

        for (Step step : steps) {
            if (step.getTechnicianStepStatus() == stepStatus) {
                count++;
            }
        }

        return count;
    }

    public String getTutorialId() {
        return tutorialId;
    }

    // Consecutive REQUEST steps are grouped into a single wrapper.
    public List<StepWrapper> getWrappedSteps() {
        List<StepWrapper> stepWrappers = new ArrayList<>();

        if (steps.isEmpty()) return stepWrappers;

        // Example: step types REQUEST, REQUEST, X, REQUEST give three wrappers, the first holding
        // two steps. A non-REQUEST type never merges, so two X steps in a row give two wrappers.
        StepWrapper.Builder stepWrapperBuilder = null;
        for (Step step : steps) {
            if (stepWrapperBuilder == null) {
                stepWrapperBuilder = new StepWrapper.Builder(step.type, step);
            } else {
                if (stepWrapperBuilder.getStepType() == StepType.REQUEST && step.type == StepType.REQUEST) {
                    stepWrapperBuilder.addStep(step);
                } else {
                    stepWrappers.add(stepWrapperBuilder.build());
                    stepWrapperBuilder = new StepWrapper.Builder(step.type, step);
                }
            }
        }

        // Adds the last run, which the loop itself never adds; when the list is non-empty the
        // builder is always set by this point.
        if (stepWrapperBuilder != null)
            stepWrappers.add(stepWrapperBuilder.build());

        return stepWrappers;
    }

    /**
     * Rebuilds the whole wrapper list on every call.
     */
    public int getWrappedStepsCount() {
        List<StepWrapper> stepWrappers = getWrappedSteps();
        return stepWrappers.isEmpty() ? 0 : stepWrappers.size();
    }

    /**
     * Counts wrappers whose technician status matches; this also rebuilds the wrappers on each
     * call.
     */
    public int getWrappedStepsCount(StepStatus stepStatus) {
        int count = 0;

        List<StepWrapper> stepWrappers = getWrappedSteps();

        if (stepWrappers.isEmpty()) return count;

        for (StepWrapper step : stepWrappers) {
            if (step.getTechnicianStatus() == stepStatus) {
                count++;
            }
        }

        return count;
    }

    /**
     * True for a null or empty list; otherwise false as soon as one step is not FULFILLED.
     */
    public boolean isFinished() {
        if (steps == null || steps.isEmpty()) return true;

        for (Step step : steps) {
            if (step.getTechnicianStepStatus() != StepStatus.FULFILLED) return false;
        }

        return true;
    }

    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    public void setSteps(List<Step> steps) {
        this.steps = steps;
    }
}
