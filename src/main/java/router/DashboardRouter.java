package router;

import android.content.Context;
import android.content.Intent;

import com.rosenberger.telematics.service.android.R;
import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.feature.identifydevice.IdentifyDeviceActivity;
import com.synotia.service.feature.reportlist.ReportListActivity;
import com.synotia.service.feature.reportlist.ReportListFilter;

import app.ui.ViewHelper;

/**
 * Where the dashboard leads: the report list of one status or of all, and the identification of a
 * device for a new report.
 */
public class DashboardRouter {
    private final Context context;
    private final ViewHelper viewHelper;

    public DashboardRouter(Context context, ViewHelper viewHelper) {
        this.context = context;
        this.viewHelper = viewHelper;
    }

    /**
     * The reports of the signed-in user in the given status, under the status title.
     */
    public void showStatusCount(ReportStatus status, int count) {
        String title = context.getString(status.title());
        viewHelper.startActivity(ReportListActivity.createIntent(context, title, ReportListFilter.reportListWithStatus(status)));
    }

    /**
     * The reports of the signed-in user in every status.
     */
    public void showTotalNumber(int total) {
        String title = context.getString(R.string.format_reports_all, total);
        viewHelper.startActivity(ReportListActivity.createIntent(context, title, ReportListFilter.reportListWithStatuses(ReportStatus.all())));
    }

    /**
     * A new report starts with identifying its device.
     */
    public void reload() {
        viewHelper.startActivity(IdentifyDeviceActivity.createIntent(context));
    }

    /**
     * The dashboard starts no screen for a result; its counts are reloaded on every resume.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
