/*
 * Turns a set step into a list of SelectableValue options and reports which ones are selected.
 * setStep must run before getErrorMessage or getHasError, because both read the stored step.
 * setStep rebuilds the options from the step's available values, marks those already in the step's
 * result, and notifies every bound property. getSelectedValues walks the options in order and
 * collects the selected strings.
 */
package report.step.value2;

import app.util.StringUtils;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.SetStep;

import java.util.ArrayList;
import java.util.List;

import steps.BaseStepViewModel;

public class SetStepValuesViewModel extends BaseStepViewModel<SetStep> {

    private SetStep step;

    private List<SelectableValue> options;

    @Override
    public void setReportDraft(ReportDraft draft) {
        super.setReportDraft(draft);
        // Notifies a single bound property by its numeric id rather than the whole model.
        notifyPropertyChanged(43);
    }

    public boolean getHasError() {
        // An empty message counts the same as no message, so only a non-empty exception message
        // makes this true.
        return !StringUtils.isNullOrEmpty(getErrorMessage());
    }

    public String getErrorMessage() {
        return step.getFillingInformation().getExceptionMessage();
    }

    public boolean isValid() {
        return super.isValid();
    }

    public List<SelectableValue> getOptions() {
        // Before setStep this returns a fresh empty list, so anything added to it is lost.
        return options == null ? new ArrayList<>() : options;
    }

    public List<String> getSelectedValues(){
        List<String> selectedValues = new ArrayList<>();
        for (SelectableValue value : getOptions()) {
            if (value.isSelected()) {
                selectedValues.add(value.getValue());
            }
        }
        return selectedValues;
    }

    public void setStep(SetStep step) {
        super.setStep(step);
        this.step = step;
        this.options = new ArrayList<>();

        List<String> availableValues = step.getFillingInformation().getAvailableValues();
        // A step without a result starts with nothing selected.
        List<String> selectedValues = step.hasResult() ? step.getValues() : new ArrayList<>();

        for (String value : availableValues) {
            // Selection is matched with String equals. Duplicate available values each get their
            // own entry with the same initial state.
            options.add(new SelectableValue(value, selectedValues.contains(value)));
        }

        notifyChange();
    }

}
