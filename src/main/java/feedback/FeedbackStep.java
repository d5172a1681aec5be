package feedback;

import android.text.InputType;

import com.synotia.service.data.model.StepType;
import com.synotia.service.data.model.ValueStep;

import app.util.StringUtils;
import steps.BaseStepViewModel;

/**
 * View model of an input step (whole number, number, text or date): the entered value, which
 * starts at the stored one, and how it is entered.
 */
public class FeedbackStep extends BaseStepViewModel<ValueStep> {

    private String comment;

    /**
     * The stored value is copied in only on the first bind, so a later bind keeps what the user
     * has entered.
     */
    @Override
    public void setStep(ValueStep step) {
        super.setStep(step);
        if (step.hasResult() && comment == null) {
            comment = step.getResult().getValue();
        }
        notifyChange();
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
        notifyPropertyChanged(28);
        notifyPropertyChanged(43);
    }

    /**
     * An empty value is valid only when the step is not mandatory.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && (!StringUtils.isNullOrEmpty(comment) || !getStep().getFillingInformation().isMandatory());
    }

    /**
     * A date is picked, not typed: the field then takes no keyboard focus and a tap opens the
     * picker.
     */
    public boolean isTyped() {
        return getStep() == null || getStep().getType() != StepType.DATE;
    }

    public int getInputType() {
        switch (getStep() == null ? StepType.TEXT : getStep().getType()) {
            case LONG:
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
            case DOUBLE:
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            case DATE:
                return InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    /**
     * String resource naming the kind of value asked for.
     */
    public int getHintRes() {
        return getStep() == null ? StepType.UNKNOWN.title() : getStep().getType().title();
    }
}
