/*
 * Camera controls the scanner presenter calls on its attached view.
 */
package app.scan.code;

public interface ScannerView {

    void startCamera();

    void pauseCamera();

    void stopCamera();

}
