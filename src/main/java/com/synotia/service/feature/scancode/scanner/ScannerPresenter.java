/*
 * Sends scanned and typed codes to the scanner use case and drives the camera from lifecycle
 * events. A camera scan result and a manual code input both end in the same submitCode call. The
 * camera starts on resume, pauses on stop and stops on destroy. attachView must run before the
 * first resume because these handlers call the view.
 */
package com.synotia.service.feature.scancode.scanner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.scan.code.ScannerView;
import scanning.ScannerUseCase;
import barcode.ScanResult;

import com.synotia.service.feature.scancode.scanner.viewmodel.CodeInputViewModel;

/**
 * Presenter for the Scanner view.
 */

public class ScannerPresenter implements app.scan.code.ScannerPresenter {

    private final ScannerUseCase useCase;
    private ScannerView view;

    ScannerPresenter(ScannerUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void attachView(ScannerView view) {
        this.view = view;
    }

    @Override
    public void showCodeInput(CodeInputViewModel codeInputViewModel) {
        useCase.submitCode(codeInputViewModel.getCode());
    }

    @Override
    public void onCodeScanned(ScanResult scanResult) {
        useCase.submitCode(scanResult.code);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        view.startCamera();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        view.pauseCamera();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        view.stopCamera();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {

    }
}
