/*
 * Opens the app's top-level screens: each method builds an intent from the held context and starts
 * it through the ViewHelper router. Authentication and dashboard also call router.finish, so going
 * back does not return to the screen that opened them. The dashboard also resets the whole task.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.synotia.service.ServiceApplication;
import com.synotia.service.feature.authentication.AuthenticationActivity;
import com.synotia.service.feature.dashboard.DashboardActivity;
import com.synotia.service.feature.hotline.HotlineActivity;
import com.synotia.service.feature.settings.SettingsActivity;

import app.ui.ViewHelper;
import delegate.DelegateHelper;

public class AppNavigator {

    private final ViewHelper router;
    private final Context context;

    AppNavigator(Context context, ViewHelper router) {
        this.context = context;
        this.router = router;
    }

    public void openHotline() {

        final Intent intent = HotlineActivity.createIntent(context);
        router.startActivity(intent);

    }

    public void openAuthentication() {

        final Intent intent = AuthenticationActivity.createIntent(context);
        router.startActivity(intent);
        router.finish();

    }

    public void openSettings() {

        final Intent intent = SettingsActivity.createIntent(context);
        router.startActivity(intent);

    }

    public void openDashboard() {

        // The language the locale manager now holds is applied first, so the dashboard opens in it.
        final ServiceApplication application = (ServiceApplication) context.getApplicationContext();
        DelegateHelper.apply(application, application.getDelegate());
        final Intent intent = DashboardActivity.createIntent(context);
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so the
        // dashboard becomes the task's only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        router.startActivity(intent);
        router.finish();

    }



}
