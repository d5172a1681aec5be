package com.synotia.service.feature.authentication;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;

import net.openid.appauth.AuthorizationManagementActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Nothing under Robolectric is a browser: this registers a package that opens http(s) links, and
 * does the browser's part of a sign-in (opens the authorize address, hands its redirect back to
 * the app) and no more.
 */
public final class FakeBrowser {

    private static final ComponentName BROWSER = new ComponentName("test.browser", "test.browser.Browser");

    public static void install() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo browser = new PackageInfo();
        browser.packageName = BROWSER.getPackageName();
        browser.versionName = "1.0";
        browser.signatures = new Signature[] {new Signature("00")};
        packages.installPackage(browser);
        packages.addActivityIfNotPresent(BROWSER);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(BROWSER, filter);
    }

    /**
     * Takes the authorization the app started, follows the authorize address on the sign-in
     * server and delivers the redirect to the login screen as the system would (onNewIntent).
     */
    public static void signIn(ActivityController<?> login) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent management = shadowOf(login.get()).getNextStartedActivity();
        ActivityController<AuthorizationManagementActivity> manager =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, management).setup();
        Uri authorize = shadowOf(manager.get()).getNextStartedActivity().getData();
        HttpURLConnection page = (HttpURLConnection) new URL(authorize.toString()).openConnection();
        page.setInstanceFollowRedirects(false);
        String redirect = page.getHeaderField("Location");
        page.disconnect();
        manager.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, Uri.parse(redirect))).resume();
        login.newIntent(shadowOf(manager.get()).getNextStartedActivity());
    }

    /** Runs the main looper until the condition holds (the token request runs in the background). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
