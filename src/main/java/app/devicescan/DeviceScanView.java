/*
 * Screen operations DeviceScanFragment exposes to the presenter attached to it.
 */
package app.devicescan;

public interface DeviceScanView {
    void showError(String message);

    void startScanning();

    void pauseScanning();

    void stopScanning();

    void setLoading(boolean loading);
}
