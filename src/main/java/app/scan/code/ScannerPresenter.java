/*
 * Presenter for the scanner screen. It receives each scanned code and a code input view model to
 * show, and gets the ScannerView through attachView.
 */
package app.scan.code;

import androidx.annotation.NonNull;

import com.synotia.service.feature.scancode.scanner.viewmodel.CodeInputViewModel;

import barcode.ScanResult;
import base.BasePresenter;

public interface ScannerPresenter extends BasePresenter<ScannerView> {

    void showCodeInput(@NonNull CodeInputViewModel codeInputViewModel);

    void onCodeScanned(@NonNull ScanResult scanResult);

}
