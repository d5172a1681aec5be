/*
 * User actions on the report overview screen, each invoked by the fragment's click, menu or dialog
 * handlers.
 */
package app.report.overview;

import base.BasePresenter;

public interface ReportOverviewPresenter2 extends BasePresenter<ReportOverviewView> {
    void onHeaderClick();

    void onStatusClick();

    void onRescanDevice();

    void onShowDeviceDetails();

    void onCancelReport();

    void onCancelConfirmed();
}
