/*
 * Display calls the presenter drives; the fragment implements them and shares one dialog among the
 * confirmation, progress and cancelling calls.
 */
package app.report.overview;

import com.synotia.service.data.model.ReportDraft;

public interface ReportOverviewView {

    void showDraft(ReportDraft data);

    void showCancelConfirmation();
    void showProgress(boolean show);
    void showCancelling(boolean show);
    void showDeviceMenu(ReportDraft draft);
}
