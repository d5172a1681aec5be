package feedback;

import com.synotia.service.data.model.ValueStep;

import steps.BaseStepViewModel;

/**
 * View model of a scan step: it holds the scanned or chosen code that the presenter saves.
 */
public class FeedbackViewModel extends BaseStepViewModel<ValueStep> {

    private String value;

    /**
     * Shows the step with its stored code.
     */
    public void bindStep(ValueStep step) {
        setStep(step);
        value = step.hasResult() ? step.getResult().getValue() : null;
        notifyChange();
    }

    public String getMessage() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        notifyPropertyChanged(66);
    }

    /**
     * The code is scanned, not typed: a tap on the field starts the scanner.
     */
    public boolean isFocusable() {
        return false;
    }
}
