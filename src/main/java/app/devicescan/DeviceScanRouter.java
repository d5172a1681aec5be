/*
 * The presenter contract for the scan screen. DeviceScanFragment calls showScanResult on the UI
 * thread for each result.
 */
package app.devicescan;

import com.synotia.service.feature.identifydevice.scandevice.viewmodel.DeviceInputViewModel;

import base.BasePresenter;

public interface DeviceScanRouter extends BasePresenter<DeviceScanView> {
    void showScanResult(barcode.ScanResult result);

    void showDeviceInput(DeviceInputViewModel item);
}
