/*
 * Presenter contract for the dashboard, attached to a DashboardView through BasePresenter.
 */
package report.dashboard;

import com.synotia.service.data.model.ReportStatus;

import base.BasePresenter;

public interface DashboardPresenter2 extends BasePresenter<DashboardView> {
    void loadOverview();
    void refresh();
    void showStatus(ReportStatus st);
}
