/*
 * Injection entry points for the dashboard's fragment and activity.
 */
package app.dashboard.di;

import com.synotia.service.feature.dashboard.DashboardActivity;
import report.dashboard.DashboardFragment;

public interface DashboardInjector {
    void injectDashboardView(DashboardFragment fragment);

    void injectDashboardActivity(DashboardActivity activity);
}
