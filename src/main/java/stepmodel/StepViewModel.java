package stepmodel;

import com.synotia.service.data.model.Step;

import steps.BaseStepViewModel;

/**
 * View model of a step of a type the app does not know: it is only shown.
 */
public class StepViewModel extends BaseStepViewModel<Step> {

    @Override
    public void setStep(Step step) {
        super.setStep(step);
        notifyChange();
    }
}
