package valuestepmodel;

import com.synotia.service.data.model.ValueStep;

import steps.BaseStepViewModel;

/**
 * View model of an instruction step: the step is shown and confirmed while the draft is editable.
 */
public class ValueStepViewModel extends BaseStepViewModel<ValueStep> {

    public void setValueStep(ValueStep step) {
        setStep(step);
        notifyChange();
    }
}
