/*
 * Opens the report screens: a device's report history, a report, the report start screen and a
 * user manual in an external viewer. The first three build intents from the target activities'
 * factory methods and start them through the ViewHelper; the manual goes through the DataSource
 * instead. The injected context is used both to build intents and to read strings.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.service.FileUrls;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.DocumentVersion;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.TutorialInfo;
import com.synotia.service.data.model.User;
import com.synotia.service.feature.report.ReportActivity;
import com.synotia.service.feature.reportlist.ReportListActivity;
import com.synotia.service.feature.reportlist.ReportListFilter;
import com.synotia.service.feature.reportlist.ReportListMenu;
import com.synotia.service.feature.reportstart.StartReportActivity;
import com.rosenberger.telematics.service.android.R;

import app.ui.DataSource;
import app.ui.ViewHelper;

public class ReportNavigator {

    private final ViewHelper navigator;
    private final DataSource activityLauncher;
    private final Context context;

    ReportNavigator(final Context context,final DataSource activityLauncher,final ViewHelper navigator) {
        this.context = context;
        this.activityLauncher = activityLauncher;
        this.navigator = navigator;
    }

    public void openReportHistory(final Device selectedDevice) {
        final String title = context.getString(R.string.title_reports_history);
        // The list is filtered to the selected device and shows the report-history menu.
        final Intent startReportHistory = ReportListActivity.createIntentWithMenu(context, title, ReportListFilter.deviceReportHistory(selectedDevice), ReportListMenu.REPORT_HISTORY);
        navigator.startActivity(startReportHistory);
    }

    /**
     * Only this method also calls finish on the navigator after starting the new screen.
     */
    public void openReport(final ReportDraft reportId) {
        final Intent reportStarted = ReportActivity.createIntent(context, reportId);
        navigator.startActivity(reportStarted);
        navigator.finish();
    }

    public void openStartReport(final Device reportDevice, final TutorialInfo tutorialInfo, final User user){
        final Intent startReportAct = StartReportActivity.createIntent(context, reportDevice, tutorialInfo, user);
        navigator.startActivity(startReportAct);
    }

    public void openUserManual(final DocumentVersion supportInfo) {
        // With no manual id there is nothing to open, so the call does nothing.
        if (supportInfo.getUserManualId() == null) return;

        // The file URL is built from the manual id and opened with a generic ACTION_VIEW intent.
        final Uri websiteUri = Uri.parse(FileUrls.getFileUrl(supportInfo.getUserManualId()));
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(websiteUri);
        activityLauncher.start(intent, null);
    }
}
