/*
 * View model for a link-tracked-object step. It keeps the user's input text and exposes the step's
 * exception message and validity to data binding. bind stores the step, seeds inputText once from
 * an existing result, then notifies every bound property; setInputText and setReportDraft raise
 * change events so that validity is read again.
 */
package app.report.step2;

import steps.BaseStepViewModel;
import app.util.StringUtils;

import com.synotia.service.data.model.LinkTrackedObjectStep;
import com.synotia.service.data.model.ReportDraft;

public class ReportStepViewModel extends BaseStepViewModel<LinkTrackedObjectStep> {

    private LinkTrackedObjectStep step;

    private String inputText;

    /**
     * Reads from the bound step, so it must not be called before bind.
     */
    public String getExceptionMessage3() {
        return step.getFillingInformation().getExceptionMessage();
    }

    public boolean hasExceptionMessage() {
        return !StringUtils.isNullOrEmpty(getExceptionMessage3());
    }

    @Override
    public void setReportDraft(ReportDraft draft) {
        super.setReportDraft(draft);
        // 43 is the binding property id of the validity state
        notifyPropertyChanged(43);
    }

    public boolean isValid() {
        // Valid when the base check passes and either the text is non-empty or the step is not
        // mandatory. For example, a mandatory step with "" is invalid, while an optional one with
        // "" is valid.
        return super.isValid() && (!StringUtils.isNullOrEmpty(inputText) || !step.getFillingInformation().isMandatory());
    }

    public String getInputText() {
        return inputText;
    }

    public void bind(LinkTrackedObjectStep content) {
        super.setStep(content);
        this.step = content;

        // Seeds only while inputText is still null, so rebinding keeps text the user already
        // entered, including an empty string.
        if (step.hasResult() && this.inputText == null) {
            this.inputText = step.getResult().getValue();
        }

        this.notifyChange();
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
        // binding property ids of the input text and the validity state
        notifyPropertyChanged(80);
        notifyPropertyChanged(43);
    }
}
