/*
 * Injection entry points for the device details screen: one for the fragment, one for the
 * activity.
 */
package app.devicedetails.inject;

import com.synotia.service.feature.devicedetails.DeviceDetailsActivity;

import devicedetails.DeviceDetailsFragment;

public interface DeviceDetailsComponent {

    void inject(DeviceDetailsFragment target);

    void injectActivity(DeviceDetailsActivity target);
}
