package scanner;

import barcode.ScanResult;

/**
 * Receives the codes the barcode detector reads, on the detector's thread.
 */
public interface ScanResultListener {
    void onScanResult(ScanResult scanResult);
}
