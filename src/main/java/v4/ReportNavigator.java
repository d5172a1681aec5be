package v4;

import android.content.Context;
import android.content.Intent;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.feature.report.ReportActivity;
import com.synotia.service.feature.identifydevice.IdentifyDeviceActivity;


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
        viewHelper.startActivity(ReportActivity.createIntent(context, draft));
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
