package steps;

import androidx.databinding.BaseObservable;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.Step;
import com.synotia.service.data.model.StepStatus;

import app.util.StringUtils;

/**
 * View model of a step card: the step and the report draft it belongs to. The card shows the
 * step's name, description and examiner comment, its technician status colour on top and the
 * examiner's verdict colour below; the step can be answered while the draft is editable.
 */
public abstract class BaseStepViewModel<T extends Step> extends BaseObservable {

    private T step;

    private ReportDraft draft;

    public T getStep() {
        return step;
    }

    public void setStep(T step) {
        this.step = step;
    }

    /**
     * The draft decides whether the step can be answered (42) and saved (43).
     */
    public void setReportDraft(ReportDraft draft) {
        this.draft = draft;
        notifyPropertyChanged(42);
        notifyPropertyChanged(43);
    }

    public boolean isEnabled() {
        return draft != null && draft.isEditable();
    }

    public boolean isValid() {
        return isEnabled() && step != null;
    }

    public String getTitle() {
        return step == null ? null : step.getName();
    }

    public String getHtml() {
        return step == null ? null : step.getDescription();
    }

    public String getFeedbackText() {
        return step == null ? null : step.getExaminerComment();
    }

    public boolean isFeedbackVisible() {
        return !StringUtils.isNullOrEmpty(getFeedbackText());
    }

    /**
     * The server's message about the step's last answer.
     */
    public String getErrorMessage() {
        return step == null ? null : step.getFillingInformation().getExceptionMessage();
    }

    public boolean hasErrorMessage() {
        return !StringUtils.isNullOrEmpty(getErrorMessage());
    }

    /**
     * Colour resource of the step's status, shown above the card's actions.
     */
    public int getColor() {
        return step == null ? StepStatus.DEFAULT.color() : step.getTechnicianStepStatus().color();
    }

    /**
     * Colour resource of the examiner's verdict, shown below the card's actions.
     */
    public int getBottomColor() {
        return step == null ? StepStatus.DEFAULT.color() : step.getExaminerStepStatus().color();
    }
}
