package app.report.camera;

import android.content.Context;
import android.content.Intent;

/**
 * The scan-code screen: the intent that opens it and the code it answers with.
 */
public class ScanHelper {
    public static final String EXTRA_SCAN_RESULT = "com.rosenberger.telematics.service.android.EXTRA_SCAN_RESULT";

    private final Context context;

    public ScanHelper(Context context) {
        this.context = context;
    }

    public Intent scanIntent() {
        // by name until issue 7 joins: ScanCodeActivity.createIntent(context)
        return new Intent().setClassName(context, "com.synotia.service.feature.scancode.ScanCodeActivity");
    }

    public String readCode(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_SCAN_RESULT);
    }
}
