/*
 * View model for one indexed step, showing the step's own technician state until a diagnosis is
 * bound, then the diagnosis state. Status, error message and color all come from whichever source
 * applies, and bind notifies observers after each change.
 */
package app.diagnosis.viewmodel;

import com.synotia.service.data.model.Diagnosis;
import com.synotia.service.data.model.DiagnosisStatus;
import com.synotia.service.data.model.Step;
import com.synotia.service.data.model.StepStatus;

import app.util.StringUtils;

import steps.BaseStepViewModel;

public class StepViewModel extends BaseStepViewModel<Step> {
    private Step step;
    private Diagnosis diagnosis;
    private final int stepIndex;

    public StepViewModel(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    @Override
    public int getColor() {
        return getStepStatus().color();
    }

    public void bind(Step step) {
        super.setStep(step);
        this.step = step;
        notifyChange();
    }

    public Diagnosis getDiagnosis() {
        return diagnosis;
    }

    /**
     * Requires bind or bindDiagnosis first, because with no diagnosis the step's technician status
     * is read directly.
     */
    public StepStatus getStepStatus() {
        if (diagnosis == null) {
            return step.getTechnicianStepStatus();
        }
        return DiagnosisStatus.toStepStatus(diagnosis.getStatus());
    }

    public String getErrorMessage() {
        if (diagnosis == null) {
            return step.getFillingInformation().getExceptionMessage();
        }
        return diagnosis.getErrorMessage();
    }

    public boolean isInProgress() {
        return diagnosis != null && diagnosis.getStatus() == DiagnosisStatus.IN_PROGRESS;
    }

    /**
     * Example: an IN_PROGRESS diagnosis is never finished; otherwise any status other than DEFAULT
     * counts as finished.
     */
    public boolean isFinished() {
        return !isInProgress() && getStepStatus() != StepStatus.DEFAULT;
    }

    public boolean hasErrorMessage() {
        return !StringUtils.isNullOrEmpty(getErrorMessage());
    }

    public int getStepIndex() {
        return stepIndex;
    }

    public void bindDiagnosis(Diagnosis diagnosis) {
        // Set before bind so that the notifyChange inside bind already sees the diagnosis. A later
        // bind(step) keeps this diagnosis in effect.
        this.diagnosis = diagnosis;
        bind(diagnosis.getStep());
    }
}
