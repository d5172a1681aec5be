package app.report.camera;

import android.content.Context;
import android.content.Intent;

import com.synotia.service.feature.scancode.ScanCodeActivity;

import scanning.ScannerUseCase;

/**
 * The scan-code screen: the intent that opens it and the code it answers with.
 */
public class ScanHelper {
    public static final String EXTRA_SCAN_RESULT = ScannerUseCase.EXTRA_CODE;

    private final Context context;

    public ScanHelper(Context context) {
        this.context = context;
    }

    public Intent scanIntent() {
        return ScanCodeActivity.createIntent(context);
    }

    public String readCode(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_SCAN_RESULT);
    }
}
