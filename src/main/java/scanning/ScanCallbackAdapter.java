package scanning;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import barcode.ScanResult;

/**
 * Gives each barcode the detector starts to see to the listener once, as a ScanResult with the
 * barcode's raw value.
 */
public class ScanCallbackAdapter implements MultiProcessor.Factory<Barcode> {
    private final ScanResultListener listener;

    public ScanCallbackAdapter(ScanResultListener listener) {
        this.listener = listener;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        return new Tracker<Barcode>() {
            @Override
            public void onNewItem(int id, Barcode item) {
                listener.onDeviceResult(new ScanResult(item.rawValue));
            }
        };
    }
}
