package scaninjection;

import app.devicescan.DeviceScanFragment;
import app.lifecycle.LifecycleHolder;

/**
 * What the device scan fragment asks of its host's component: an injector for the fragment's
 * lifecycle.
 */
public interface ScanInjector {

    ScanComponent withLifecycle(LifecycleHolder lifecycle);

    interface ScanComponent {
        void inject(DeviceScanFragment fragment);
    }
}
