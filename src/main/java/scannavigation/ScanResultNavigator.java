/*
 * Turns an identification into the device details screen, looked up by the identification's device
 * id, and closes the current screen through the same ViewHelper.
 */
package scannavigation;

import android.content.Context;
import android.content.Intent;

import com.synotia.service.data.model.DeviceIdentification;
import com.synotia.service.feature.devicedetails.DeviceDetailsActivity;

import app.ui.ViewHelper;

/**
 * Opens the details of an identified device in place of the identification screen.
 */
public class ScanResultNavigator {
    private final Context context;
    private final ViewHelper navigator;

    public ScanResultNavigator(Context context, ViewHelper navigator) {
        this.context = context;
        this.navigator = navigator;
    }

    public void showIdentification(DeviceIdentification identification) {
        Intent intent = DeviceDetailsActivity.createIntentForDeviceId(context, identification.getDeviceId());
        // The details screen is started before finish, so it is launched while the current screen
        // is still running.
        navigator.startActivity(intent);
        navigator.finish();
    }
}
