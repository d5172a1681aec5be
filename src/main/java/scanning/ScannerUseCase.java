package scanning;

import android.app.Activity;
import android.content.Intent;

/**
 * Hands a typed or scanned code back to the screen that opened the code scanner for a result,
 * and closes the scanner.
 */
public class ScannerUseCase {
    /**
     * The result extra that holds the code; the report steps that open the scanner read it.
     */
    public static final String EXTRA_CODE = "com.rosenberger.telematics.service.android.EXTRA_CODE";

    private final Activity activity;

    public ScannerUseCase(Activity activity) {
        this.activity = activity;
    }

    public void submitCode(String code) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_CODE, code));
        activity.finish();
    }
}
