/*
 * Runs DashboardActivity under Robolectric against a BackendStub whose base URL reaches the app
 * through the "service.api.baseUrl" system property. That property is set before each activity is
 * built and cleared afterwards. open() builds the activity and waits for the progress loader to
 * disappear. The helpers then find cards, rows and drawer items by their position relative to
 * known view ids, and read the next started Intent from the activity's shadow. Tests check counts,
 * navigation targets and extras, the restart that a stored language causes, and that logout clears
 * the session and user cache reached through the application's component.
 */
package com.synotia.service.feature.dashboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.rosenberger.telematics.service.android.R;
import com.synotia.service.ServiceApplication;
import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.Settings;
import com.synotia.service.feature.reportlist.ReportListFilter;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.di.AppComponent;
import app.session.SessionStore;
import app.session.UserCache;
import stubs.backend.BackendStub;

import static com.synotia.service.feature.authentication.FakeBrowser.await;

/** The dashboard and its drawer, through DashboardActivity's own component, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * The key under which the report list receives its title; the title assertions read the extra
     * by this exact string.
     */
    private static final String EXTRA_TITLE = "com.rosenberger.telematics.service.androidEXTRA_TITLE";

    private BackendStub backend;
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity activity;

    @Before
    public void startBackend() throws Exception {
        // The property must be set before open() builds the activity, because the failed-load test
        // overrides it in the same way before opening.
        backend = BackendStub.start(0);
        System.setProperty("service.api.baseUrl", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        // Cleared before stopping so no later test picks up this test's URL or the failed-load
        // override.
        System.clearProperty("service.api.baseUrl");
        backend.stop();
    }

    /** Opens the dashboard and waits until its counts are shown. */
    private void open() throws Exception {
        // setup() runs create, start and resume, so the first count load is already under way when
        // the await begins.
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        activity = controller.get();
        // The null check covers the moment before the layout is inflated; GONE is reached after
        // both a successful and a failed load, which the failed-load test relies on.
        await(() -> loader() != null && loader().getVisibility() == View.GONE);
    }

    private View loader() {
        return activity.findViewById(R.id.progress_loader);
    }

    /** The cards grid, the all-reports row and the new-report row. */
    private ViewGroup rows() {
        // Children of this parent are addressed by index: 0 is the cards grid, 1 the all-reports
        // row. Reordering them in the layout breaks card() and the row clicks.
        return (ViewGroup) activity.findViewById(R.id.layout_create_new_report).getParent();
    }

    private String card(int index, int line) {
        // index picks the card in the grid and line picks the TextView in its numbers layout. For
        // example, card(0, 1) is the count "1", card(0, 2) the label "In progress" and card(0, 3)
        // "of 4 reports".
        ViewGroup numbers = ((ViewGroup) rows().getChildAt(0)).getChildAt(index).findViewById(R.id.layout_report_numbers);
        return ((TextView) numbers.getChildAt(line)).getText().toString();
    }

    private Intent started() {
        // Each call consumes one started intent and returns null when nothing was started, which
        // the failed-load test asserts.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void drawer(int itemId) {
        NavigationView navigation = activity.findViewById(R.id.navigation);
        // Fires the menu item's action as if it were selected, without opening the drawer.
        navigation.getMenu().performIdentifierAction(itemId, 0);
    }

    private static AppComponent component() {
        // Gives the cache manager and repositories that the assertions read or change directly.
        return ((ServiceApplication) RuntimeEnvironment.getApplication()).getComponent();
    }

    @Test
    public void everyResumeLoadsTheReportCountsBehindALoader() throws Exception {
        open();
        assertEquals("1", card(0, 1));
        assertEquals("In progress", card(0, 2));
        assertEquals("of 4 reports", card(0, 3));
        // The all-reports row's first child shows the total count in its label.
        assertEquals("All reports (4)", ((TextView) ((ViewGroup) rows().getChildAt(1)).getChildAt(0)).getText().toString());

        // Creates a report through the backend's HTTP API, outside the app, so the dashboard can
        // only show it by reloading.
        HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + "service/devices/dev-1001/reports").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write("{\"tutorialId\":\"tut-install\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());

        // Pausing and resuming must start a fresh load: the loader shows and the reports container
        // hides until the load completes.
        controller.pause().resume();
        assertEquals(View.VISIBLE, loader().getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_reports_container).getVisibility());
        await(() -> loader().getVisibility() == View.GONE);
        // The new report counts as in progress, so the counts move from 1 to 2 and from 4 to 5.
        assertEquals("2", card(0, 1));
        assertEquals("of 5 reports", card(0, 3));
    }

    @Test
    public void failedLoadHidesTheLoaderAndShortcutsWaitForCounts() throws Exception {
        // Points the app at port 1 on the loopback address, so the count load fails.
        System.setProperty("service.api.baseUrl", "http://127.0.0.1:1/api/");
        open();
        // After the failure the container is shown again even though it has no counts.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_reports_container).getVisibility());
        ((ViewGroup) rows().getChildAt(0)).getChildAt(0).performClick();
        rows().getChildAt(1).performClick();
        // Neither the first card nor the all-reports row starts anything without counts, and the
        // activity stays open.
        assertNull(started());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void statusCardOpensTheReportListOfThatStatus() throws Exception {
        open();
        ((ViewGroup) rows().getChildAt(0)).getChildAt(1).performClick();
        // The second card (index 1) is the Rejected card. Its filter must hold only REJECTED, and
        // its title is the card's label.
        Intent intent = started();
        assertEquals("com.synotia.service.feature.reportlist.ReportListActivity", intent.getComponent().getClassName());
        assertEquals("Rejected", intent.getStringExtra(EXTRA_TITLE));
        assertArrayEquals(new ReportStatus[]{ReportStatus.REJECTED}, filter(intent).getStatuses());
    }

    @Test
    public void allReportsRowOpensTheReportListOfEveryStatus() throws Exception {
        open();
        rows().getChildAt(1).performClick();
        Intent intent = started();
        assertEquals("com.synotia.service.feature.reportlist.ReportListActivity", intent.getComponent().getClassName());
        // The title carries the row's text, including the total in brackets.
        assertEquals("All reports (4)", intent.getStringExtra(EXTRA_TITLE));
        assertArrayEquals(ReportStatus.all(), filter(intent).getStatuses());
    }

    private static ReportListFilter filter(Intent intent) {
        // The filter travels as a Parceler-wrapped parcelable, and Parcels.unwrap restores the
        // ReportListFilter.
        return Parcels.unwrap(intent.getParcelableExtra("com.rosenberger.telematics.service.androidEXTRA_FILTER"));
    }

    @Test
    public void newReportOpensDeviceIdentification() throws Exception {
        open();
        ((ViewGroup) activity.findViewById(R.id.layout_create_new_report)).getChildAt(0).performClick();
        // The new-report row starts device identification without any extras.
        Intent intent = started();
        assertEquals("com.synotia.service.feature.identifydevice.IdentifyDeviceActivity", intent.getComponent().getClassName());
        assertNull(intent.getExtras());
    }

    @Test
    public void drawerShowsTheUserAndAppliesTheStoredLanguage() throws Exception {
        open();
        // Header children 1 and 2 hold the user's display name and username.
        ViewGroup header = (ViewGroup) ((NavigationView) activity.findViewById(R.id.navigation)).getHeaderView(0);
        // The user is fetched asynchronously after the activity opens, so the name appears only
        // later.
        await(() -> "Tom Technician".contentEquals(((TextView) header.getChildAt(1)).getText()));
        assertEquals("tom.technician", ((TextView) header.getChildAt(2)).getText().toString());
        // The fetched user is also stored in UserCache.
        assertEquals("tom.technician", new UserCache(component().getCacheManager()).getUser().getUsername());
        assertFalse(activity.isFinishing());

        // Stores "de" as the language; blockingFirst waits until the settings are saved before the
        // dashboard is opened again.
        Settings settings = component().getSyncRepository().getSettings().blockingFirst();
        settings.setLanguageCode("de");
        component().getSyncRepository().updateSettings(settings).blockingFirst();
        // With a stored language that differs from the current one, the new dashboard finishes
        // itself and restarts.
        open();
        await(activity::isFinishing);
        assertEquals("de", component().getAdManager().getLanguage());
        Intent intent = started();
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        // The restart clears the task, so the old dashboard does not stay beneath the new one.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Creating an activity from the restart intent shows the language applied to both the
        // resources and the JVM's default locale.
        DashboardActivity reopened = Robolectric.buildActivity(DashboardActivity.class, intent).create().get();
        assertEquals("de", reopened.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", Locale.getDefault().getLanguage());
    }

    @Test
    public void drawerSettingsOpensSettings() throws Exception {
        open();
        drawer(R.id.nav_settings);
        Intent intent = started();
        assertEquals("com.synotia.service.feature.settings.SettingsActivity", intent.getComponent().getClassName());
        assertNull(intent.getExtras());
    }

    @Test
    public void drawerHotlineOpensTheHotline() throws Exception {
        open();
        drawer(R.id.nav_hotline);
        Intent intent = started();
        assertEquals("com.synotia.service.feature.hotline.HotlineActivity", intent.getComponent().getClassName());
        assertNull(intent.getExtras());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheLogin() throws Exception {
        SessionStore session = new SessionStore(component().getCacheManager());
        // A session with a configuration is stored before opening, so that logout has something to
        // clear.
        session.write(new AuthState(new AuthorizationServiceConfiguration(Uri.parse("https://sso/a"), Uri.parse("https://sso/t"))));
        open();
        // Waits for the user to be cached, so that the later null check proves logout removed it.
        await(() -> new UserCache(component().getCacheManager()).getUser() != null);

        // Logout only asks for confirmation at first; the activity does not finish until the
        // positive button is pressed.
        drawer(R.id.nav_logout);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming replaces the confirmation with a separate progress dialog that is showing.
        assertTrue(progress != confirm && progress.isShowing());

        await(activity::isFinishing);
        // After logout the stored session has no configuration and the user cache is empty.
        assertNull(session.read().getAuthorizationServiceConfiguration());
        assertNull(new UserCache(component().getCacheManager()).getUser());
        // The progress dialog is dismissed before the authentication screen is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("com.synotia.service.feature.authentication.AuthenticationActivity",
                started().getComponent().getClassName());
    }
}
