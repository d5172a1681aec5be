package v4;

import android.content.Context;
import android.content.Intent;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.feature.identifydevice.IdentifyDeviceActivity;

import org.parceler.Parcels;

import app.ui.ViewHelper;

/**
 * Starts the screens the report list leads to: a report's screen and the new-report flow. The list
 * stays open below them, so returning to it refreshes the report opened last.
 */
public class ReportNavigator {
    private final Context context;
    private final ViewHelper viewHelper;

    public ReportNavigator(Context context, ViewHelper viewHelper) {
        this.context = context;
        this.viewHelper = viewHelper;
    }

    public void openReport(ReportDraft draft) {
        // ReportActivity.createIntent(context, draft) once the report screen is in the build.
        Intent intent = new Intent().setClassName(context, "com.synotia.service.feature.report.ReportActivity"); // by name until issue 8 joins
        intent.putExtra("com.rosenberger.telematics.service.android.EXTRA_REPORT_DRAFT", Parcels.wrap(draft)); // by name until issue 8 joins
        viewHelper.startActivity(intent);
    }

    public void addReport() {
        viewHelper.startActivity(IdentifyDeviceActivity.createIntent(context));
    }

    /**
     * The screens are started without a request code, so none of them answers with a result.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
