package app.navigation;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.StepWrapper;
import com.synotia.service.feature.devicedetails.DeviceDetailsActivity;
import com.synotia.service.feature.report.reporteditor.ReportEditorFragment;

import app.ui.FragmentHolder;
import app.ui.ViewHelper;
import devicedetails.DetailsMode;
import navigation.StepCompletionListener;

/**
 * The report screen's navigation: a step opens the step editor in place of the overview, a
 * completed step moves the editor to the next one (or back to the overview after the last), and
 * the device opens its details screen.
 */
public class Navigator implements StepCompletionListener {

    private final Context context;
    private final ViewHelper viewHelper;
    private final FragmentHolder<Fragment> fragmentHolder;

    private Callback callback;

    Navigator(Context context, ViewHelper viewHelper, FragmentHolder<Fragment> fragmentHolder) {
        this.context = context;
        this.viewHelper = viewHelper;
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public void onStepCompleted() {
        if (callback != null && callback.hasNext()) {
            callback.next();
        } else {
            fragmentHolder.pop();
        }
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void openStep(StepWrapper step) {
        fragmentHolder.replace(ReportEditorFragment.newInstance(step.getSteps().get(0).getStepId()));
    }

    @Override
    public void openDeviceDetails(Device device) {
        viewHelper.startActivity(DeviceDetailsActivity.createIntentWithDevice(context, device, DetailsMode.DEVICE_ONLY));
    }
}
