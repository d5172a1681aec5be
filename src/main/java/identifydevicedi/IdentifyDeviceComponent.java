package identifydevicedi;

import com.synotia.service.feature.identifydevice.IdentifyDeviceActivity;

import scaninjection.ScanInjector;

/**
 * Injector of the device identification screen; its scan fragment injects through ScanInjector.
 */
public interface IdentifyDeviceComponent extends ScanInjector {

    void inject(IdentifyDeviceActivity activity);
}
