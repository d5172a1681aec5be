/*
 * Screen updates a dashboard presenter can request: overview data and loading state.
 */
package report.dashboard;

import com.synotia.service.data.model.ReportsOverview;

public interface DashboardView  {
    void showOverview(ReportsOverview overview);
    void setLoading(boolean loading);
}
