package app.dashboard;

import android.content.Context;
import android.content.Intent;

import app.ui.ViewHelper;

public class DashboardLauncher {
    private final Context context;
    private final ViewHelper navigator;

    public DashboardLauncher(Context context, ViewHelper navigator) {
        this.context = context;
        // Starts the dashboard first, then finishes the current screen through the same navigator.
        this.navigator = navigator;
    }

    public void launchDashboard() {
        // DashboardActivity.createIntent(context) once the dashboard is in the build (issue 5).
        Intent intent = new Intent().setClassName(context, "com.synotia.service.feature.dashboard.DashboardActivity");
        navigator.startActivity(intent);
        navigator.finish();
    }
}
