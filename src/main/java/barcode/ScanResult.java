package barcode;

/**
 * A code read by the camera's barcode detector.
 */
public class ScanResult {

    public final String code;

    public ScanResult(String code) {
        this.code = code;
    }
}
