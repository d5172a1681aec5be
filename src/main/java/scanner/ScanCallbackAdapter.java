package scanner;

/**
 * The code scanner's form of the detector callback: each new barcode goes to onScanResult.
 */
public class ScanCallbackAdapter extends scanning.ScanCallbackAdapter {
    public ScanCallbackAdapter(ScanResultListener listener) {
        super(listener::onScanResult);
    }
}
