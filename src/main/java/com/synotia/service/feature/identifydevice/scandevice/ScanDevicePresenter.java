/*
 * Drives code scanning for device identification. A scanned result (showScanResult) or a typed
 * code (showDeviceInput) becomes IdentifyParams for DeviceIdentifyUseCase. ScanSubscriber stores
 * the emitted result and, on completion, hands its identification to the navigator; on error it
 * shows the mapped message and resumes scanning. The lifecycle hooks start, pause and stop the
 * scanner on the attached view, so attachView must be called before the first resume.
 */
package com.synotia.service.feature.identifydevice.scandevice;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.devicescan.DeviceScanRouter;
import app.devicescan.DeviceScanView;
import app.error.ErrorMapper;
import com.synotia.service.feature.identifydevice.scandevice.viewmodel.DeviceInputViewModel;
import device.identification.DeviceIdentifyUseCase;
import observers.DisposableObserverBase;
import barcode.ScanResult;
import scannavigation.ScanResultNavigator;

public class ScanDevicePresenter implements DeviceScanRouter {

    private final DeviceIdentifyUseCase useCase;
    private final ScanResultNavigator navigator;
    private final ErrorMapper errorMapper;
    private DeviceScanView view;

    /**
     * Last result from the use case. It is null until onNext fires and is only ever set there, so
     * once it holds a value every later resume goes straight to navigation instead of rescanning.
     */
    private DeviceIdentifyUseCase.IdentificationResult scanResult;

    ScanDevicePresenter(DeviceIdentifyUseCase useCase, ScanResultNavigator navigator, ErrorMapper errorMapper) {
        this.useCase = useCase;
        this.navigator = navigator;
        this.errorMapper = errorMapper;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        // A device identified earlier goes straight on; otherwise scanning restarts.
        if (scanResult != null) {
            navigator.showIdentification(scanResult.identification);
        } else {
            view.startScanning();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        // Pauses rather than stops; release does the full stop on destroy, and resume restarts
        // scanning through startScanning.
        view.pauseScanning();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        view.stopScanning();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // Releases the use case through dispose on destroy, alongside release, which also listens
        // for ON_DESTROY.
        useCase.dispose();
    }

    @Override
    public void attachView(DeviceScanView view) {
        this.view = view;
    }

    @Override
    public void showScanResult(ScanResult scanResult) {
        // Pausing first keeps the scanner from delivering more codes while this one is being
        // identified.
        view.pauseScanning();
        DeviceIdentifyUseCase.IdentifyParams params = new DeviceIdentifyUseCase.IdentifyParams(scanResult.code);
        useCase.run(params, new ScanSubscriber());
    }

    @Override
    public void showDeviceInput(DeviceInputViewModel viewModel) {
        // Typed input shows a loading state instead of pausing the scanner; ScanSubscriber clears
        // it in both onError and onComplete.
        view.setLoading(true);
        DeviceIdentifyUseCase.IdentifyParams params = new DeviceIdentifyUseCase.IdentifyParams(viewModel.getQrCode());
        useCase.run(params, new ScanSubscriber());
    }

    private class ScanSubscriber extends DisposableObserverBase<DeviceIdentifyUseCase.IdentificationResult> {

        @Override
        public void onNext(DeviceIdentifyUseCase.IdentificationResult result) {
            // Only stores the result; navigation waits for onComplete.
            scanResult = result;
        }

        @Override
        public void onError(Throwable e) {
            view.setLoading(false);
            view.showError(errorMapper.map(e));
            // Scanning restarts after a failure so another code can be tried.
            view.startScanning();
        }

        @Override
        public void onComplete() {
            view.setLoading(false);
            navigator.showIdentification(scanResult.identification);
        }
    }
}
