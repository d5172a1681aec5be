package app.devicescan;

import com.synotia.service.feature.identifydevice.scandevice.viewmodel.DeviceInputViewModel;

import base.BasePresenter;

/**
 * The fragment calls showScanResult only from the UI thread, via runOnUiThread.
 */
public interface DeviceScanRouter extends BasePresenter<DeviceScanView> {
    void showScanResult(com.google.android.gms.vision.barcode.Barcode result);

    void showDeviceInput(DeviceInputViewModel item);
}
