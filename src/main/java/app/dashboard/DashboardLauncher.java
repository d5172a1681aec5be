/*
 * Opens the dashboard screen and then closes the current screen, both through the injected
 * ViewHelper.
 */
package app.dashboard;

import android.content.Context;
import android.content.Intent;

import com.synotia.service.feature.dashboard.DashboardActivity;

import app.ui.ViewHelper;

public class DashboardLauncher {
    private final Context context;
    private final ViewHelper navigator;

    public DashboardLauncher(Context context, ViewHelper navigator) {
        this.context = context;
        this.navigator = navigator;
    }

    public void launchDashboard() {
        Intent intent = DashboardActivity.createIntent(context);
        navigator.startActivity(intent);
        // The current screen is closed only after the dashboard intent has been started.
        navigator.finish();
    }
}
