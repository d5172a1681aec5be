package navigation;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.synotia.service.ServiceApplication;
import com.synotia.service.feature.dashboard.DashboardActivity;

import app.ui.DataSource;
import app.ui.ViewHelper;
import delegate.DelegateHelper;

/**
 * Leaves the settings screen: for the app's start screen (the dashboard), for the device's
 * language and region settings, or restarting the app in the language just chosen.
 */
public class SettingsNavigator {

    private final Context context;
    private final DataSource launcher;
    private final ViewHelper navigator;

    public SettingsNavigator(Context context, DataSource launcher, ViewHelper navigator) {
        this.context = context;
        this.launcher = launcher;
        this.navigator = navigator;
    }

    /**
     * The dashboard as the only screen of a new task; the settings screen finishes.
     */
    public void openStartScreen() {
        Intent intent = DashboardActivity.createIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        navigator.startActivity(intent);
        navigator.finish();
    }

    public void openUnitEditor() {
        launcher.start(new Intent(Settings.ACTION_LOCALE_SETTINGS), null);
    }

    /**
     * Applies the language the locale manager now holds to the app, then opens the start screen
     * anew, so every screen is built in that language.
     */
    public void restart() {
        ServiceApplication application = (ServiceApplication) context.getApplicationContext();
        DelegateHelper.apply(application, application.getDelegate());
        openStartScreen();
    }
}
