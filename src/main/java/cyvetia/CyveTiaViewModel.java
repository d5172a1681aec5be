package cyvetia;

import com.synotia.service.data.model.CyveTiaStep;
import com.synotia.service.data.model.ReportDraft;

import steps.BaseStepViewModel;
import app.util.StringUtils;
import stepstatus.StepListModel;

public class CyveTiaViewModel extends BaseStepViewModel<CyveTiaStep> {

    /**
     * Null until setStep is called. getExceptionMessage2 and hasExceptionMessage throw before
     * then.
     */
    private CyveTiaStep step;

    /**
     * Status of the displayed step.
     */
    private StepListModel status = StepListModel.PENDING;

    /**
     * Sets the report draft of the displayed step.
     *
     * @param draft Report draft to be used.
     */
    @Override
    public void setReportDraft(ReportDraft draft) {
        super.setReportDraft(draft);

        // Notify the binding that the draft dependent property changed.
        notifyPropertyChanged(43);
    }

    public String getExceptionMessage2() {
        return step.getFillingInformation().getExceptionMessage();
    }

    /**
     * Checks whether a given item is in loading state or not.
     *
     * @return {@code true} to display the progress view, {@code false} to hide it.
     */
    public boolean isInProgress() {
        return status == StepListModel.IN_PROGRESS;
    }

    /**
     * Checks whether a given step is actually done.
     *
     * @return {@code true} if the step is done, {@code false} otherwise.
     */
    public boolean isDone() {
        // Every status except IN_PROGRESS and PENDING counts as done, for example SUCCESS or FAIL.
        return !isInProgress() && status != StepListModel.PENDING;
    }

    public boolean hasExceptionMessage() {
        return !StringUtils.isNullOrEmpty(getExceptionMessage2());
    }

    /**
     * Returns the status of the displayed step.
     *
     * @return {@link StepListModel} being the finite set of displayed states.
     */
    public StepListModel getStatus() {
        return status;
    }

    /**
     * Only this setter can produce IN_PROGRESS. It refreshes just the status-dependent properties,
     * not the whole binding.
     */
    public void setStatus(StepListModel status) {
        this.status = status;
        notifyPropertyChanged(73);
        notifyPropertyChanged(33);
        notifyPropertyChanged(34);
    }

    public void setStep(CyveTiaStep step) {
        super.setStep(step);

        this.step = step;

        // Updates the status of the step: SUCCESS, FAIL or PENDING on data changes.
        switch (step.getTechnicianStepStatus()) {
            case REJECTED:
                status = StepListModel.FAIL;

                break;
            case FULFILLED:
            case ACCEPTED:
                status = StepListModel.SUCCESS;

                break;
            default:
                status = StepListModel.PENDING;
        }

        // A full refresh, because both the step and the status changed.
        notifyChange();
    }
}
