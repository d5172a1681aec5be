package navigation;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.StepWrapper;

/**
 * The report screen's navigation as its presenters see it: a completed step moves the pager on
 * through the callback the editor registers, a step opens the editor, the device opens its details.
 */
public interface StepCompletionListener {

    void onStepCompleted();

    void setCallback(Callback callback);

    void openStep(StepWrapper step);

    void openDeviceDetails(Device device);

    /**
     * The step pager: whether there is a next step, and moving to it.
     */
    interface Callback {

        boolean hasNext();

        void next();
    }
}
