package scanning;

import barcode.ScanResult;

/**
 * Receives the codes the barcode detector reads, on the detector's thread.
 */
public interface ScanResultListener {
    void onDeviceResult(ScanResult result);
}
