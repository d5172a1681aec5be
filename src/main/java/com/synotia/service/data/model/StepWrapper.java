package com.synotia.service.data.model;

import java.util.ArrayList;
import java.util.Collections;

import org.parceler.Parcel;

/**
 * Groups one or more steps that share a step type.
 */
@Parcel
public class StepWrapper {

    /**
     * May hold several steps of stepsType, whose statuses are combined below.
     */
    private StepType stepsType;
    private ArrayList<Step> steps;

    public StepWrapper(StepType stepsType, ArrayList<Step> steps) {
        this.stepsType = stepsType;
        this.steps = steps;
    }

    StepWrapper(StepWrapper.Builder builder) {
        stepsType = Builder.stepTypeOf(builder);
        steps = Builder.stepsOf(builder);
    }

    /**
     * Joins stepIds with no separator, e.g. "a" and "b" give "ab"; a null id appends "null".
     */
    public String getCumulativeId() {
        StringBuilder all = new StringBuilder();
        for(Step step : steps) {
            all.append(step.getStepId());
        }

        return all.toString();
    }

    /**
     * Starts from ACCEPTED, so an empty group is ACCEPTED; the first REJECTED reached ends the
     * scan and is returned.
     */
    public StepStatus getExaminerStatus() {
        StepStatus status = StepStatus.ACCEPTED;

        for (Step step : steps){
            switch (status){
                case ACCEPTED:
                    status = step.getExaminerStepStatus();
                    break;
                case DEFAULT:
                    if (step.getExaminerStepStatus() != StepStatus.ACCEPTED) {
                        status = step.getExaminerStepStatus();
                    }
                    break;
                case REJECTED:
                    return status;
            }
        }

        return status;
    }

    /**
     * Null for REQUEST groups and groups of more than one step, otherwise the only step's name. An
     * empty non-REQUEST group throws IndexOutOfBoundsException.
     */
    public String getName() {
        return stepsType == StepType.REQUEST || steps.size() > 1? null : steps.get(0).getName();
    }

    public ArrayList<Step> getSteps() {
        return steps;
    }

    public StepType getStepsType() { return stepsType; }

    /**
     * An empty group is FULFILLED. A REJECTED step returns at once; otherwise one DEFAULT keeps
     * the group DEFAULT, e.g. FULFILLED, DEFAULT, FULFILLED gives DEFAULT.
     */
    public StepStatus getTechnicianStatus() {
        StepStatus status = StepStatus.FULFILLED;

        for (Step step : steps){
            switch (status){
                case FULFILLED:
                    status = step.getTechnicianStepStatus();
                    break;
                case DEFAULT:
                    // a fulfilled step does not lift a pending group
                    if (step.getTechnicianStepStatus() != StepStatus.FULFILLED) {
                        status = step.getTechnicianStepStatus();
                    }
                    break;
                case REJECTED:
                    return status;
            }
        }

        return status;
    }

    /**
     * A Nested builder static class that is only used for building StepWrapper.
     * It is used when steps are built within the same stepType each.
     */
    public static class Builder {
        private final StepType stepType;
        private ArrayList<Step> steps;

        public Builder(StepType stepType, Step step) {
            this.stepType = stepType;
            this.steps = new ArrayList<>(Collections.singletonList(step));
        }

        /**
         * Allow to retrieve stepType class attribute within the StepWrapper class
         * @return stepType
         */
        static StepType stepTypeOf(Builder builder) {
            return builder.stepType;
        }

        /**
         * Allow to retrieve steps class attribute within the StepWrapper class
         * @return steps
         */
        static ArrayList stepsOf(Builder builder) {
            return builder.steps;
        }

        Builder addStep(Step step) {
            this.steps.add(step);
            return this;
        }

        StepType getStepType() {
            return stepType;
        }

        /**
         * The wrapper gets this builder's own list, so steps added after build also show up in
         * that wrapper.
         */
        public StepWrapper build() {
            return new StepWrapper(this);
        }
    }
}
