/*
 * Opens SettingsActivity under Robolectric against a BackendStub server started before each test,
 * and addresses the screen's settings container by child index: 0 language spinner, 1 units
 * button, 2 safety-instructions button, 3 start button, 4 a group whose first child opens the
 * system locale settings, 5 the version text. The server's saved settings are read with stored and
 * preset with put, both over plain HttpURLConnection, bypassing the app. Asynchronous results are
 * waited out with await, which repeats idle until a condition holds and then asserts it.
 */
package com.synotia.service.feature.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rosenberger.telematics.service.android.R;
import com.synotia.service.ServiceApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStub;

/** The settings screen, as the app builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private BackendStub backend;
    private SettingsActivity activity;
    private ViewGroup container;

    @Before
    public void openSettings() throws Exception {
        backend = BackendStub.start(0);
        // Set before the activity is built, so its first requests go to this server.
        System.setProperty("service.api.baseUrl", backend.baseUrl());
        activity = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        container = activity.findViewById(R.id.settings_container);
        // The spinner gets entries only once the languages have arrived, which marks loading as
        // finished.
        await(() -> ((Spinner) container.getChildAt(0)).getCount() > 0);
    }

    @After
    public void stopBackend() {
        System.clearProperty("service.api.baseUrl");
        backend.stop();
    }

    @Test
    public void loadShowsLanguageAcceptanceAndVersion() {
        Spinner languages = (Spinner) container.getChildAt(0);
        assertEquals(3, languages.getCount());
        assertEquals("English", languages.getSelectedItem());
        // The saved settings start without acceptance, so the button offers to accept.
        assertEquals(activity.getString(R.string.label_not_accepting), button(2).getText().toString());
        assertEquals(activity.getString(R.string.format_version_name, "2.0.22", 2002200), version());
        // The loading dialog has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void choosingALanguageSavesItAndRestartsIntoTheDashboardInIt() throws Exception {
        ((Spinner) container.getChildAt(0)).setSelection(1);
        // Choosing a language saves it and then finishes this screen to restart into the
        // dashboard.
        await(activity::isFinishing);

        // The entry at position 1 has the code "de", and it reached the server.
        assertEquals("de", stored().get("languageCode").getAsString());
        ServiceApplication application = (ServiceApplication) RuntimeEnvironment.getApplication();
        assertEquals("de", application.getDelegate().getLanguage());
        // Both the delegate's language and the application's resource locale were switched.
        assertEquals("de", application.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertDashboard(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unitsEditorSavesTheChosenAlternatives() throws Exception {
        button(1).performClick();
        // Lets the units dialog load and show before it is read.
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ViewGroup rows = dialog.getCustomView().findViewById(R.id.layout_dynamic);
        // One row per quantity, each a label followed by a spinner of alternatives; temperature is
        // the second.
        assertEquals(3, rows.getChildCount());
        ViewGroup temperature = (ViewGroup) rows.getChildAt(1);
        assertEquals("Temperature", ((TextView) temperature.getChildAt(0)).getText().toString());
        Spinner alternatives = (Spinner) temperature.getChildAt(1);
        assertEquals("°C", alternatives.getSelectedItem());

        alternatives.setSelection(1);
        idle();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        // Compared as JSON text, so the saved ids must come in row order with only the temperature
        // id changed.
        await(() -> stored().get("unitAlternativeIds").toString().equals("[\"ua-m\",\"ua-fahrenheit\",\"ua-kmh\"]"));
    }

    @Test
    public void safetyInstructionsButtonTogglesAcceptance() {
        button(2).performClick();
        // The click first saves acceptance on the server; only then does the label change.
        await(() -> stored().get("acceptSafetyInstructions").getAsBoolean());
        await(() -> button(2).getText().toString().equals(activity.getString(R.string.label_permanently_accepting)));
    }

    @Test
    public void startAndEditUnitsButtonsOpenTheirScreens() {
        button(3).performClick();
        assertDashboard(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        ((ViewGroup) container.getChildAt(4)).getChildAt(0).performClick();
        // The first child of container child 4 opens the system language settings.
        assertEquals(Settings.ACTION_LOCALE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** A spinner reports the position it shows when its entries are set; that saves nothing. */
    @Test
    public void spinnerReportingTheShownLanguageSavesNothing() throws Exception {
        // Acceptance is set on the server only, so it survives only if the listener call below
        // sends no settings of its own.
        put("{\"acceptSafetyInstructions\":true}");
        Spinner languages = (Spinner) container.getChildAt(0);
        // Calls the listener by hand with position 0, the language already shown, as a spinner
        // does when its entries are set.
        languages.getOnItemSelectedListener().onItemSelected(languages, languages.getSelectedView(), 0, 0);
        idle();
        assertTrue(stored().get("acceptSafetyInstructions").getAsBoolean());
    }

    private static void assertDashboard(Intent intent) {
        assertEquals("com.synotia.service.feature.dashboard.DashboardActivity", intent.getComponent().getClassName());
        // Exact equality, so a missing or extra flag fails.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION, intent.getFlags());
    }

    private Button button(int index) {
        return (Button) container.getChildAt(index);
    }

    private String version() {
        return ((TextView) container.getChildAt(5)).getText().toString();
    }

    private JsonObject stored() {
        // Reads what the server holds, bypassing the app and its caches.
        try (InputStream in = new URL(backend.baseUrl() + "user/users/current/settings").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            // A checked failure is rethrown unchecked so that stored can be called inside a
            // BooleanSupplier passed to await.
            throw new AssertionError(e);
        }
    }

    private void put(String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "user/users/current/settings").openConnection();
        connection.setRequestMethod("PUT");
        // Needed before getOutputStream, which otherwise refuses to send a body.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the answer.
        assertEquals(200, connection.getResponseCode());
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            // Idling before each sleep runs what is already queued; the sleep then lets background
            // threads post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void await(BooleanSupplier condition) {
        // At most 500 idle calls of 20 rounds each, so up to about 100 s of sleeping before the
        // final check fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
