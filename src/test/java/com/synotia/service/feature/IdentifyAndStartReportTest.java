/*
 * Drives the device identification, code scanner, device details and report start activities under
 * Robolectric against a BackendStub. A fresh BackendStub is started for every test, and its
 * address reaches the app through the service.api.baseUrl system property. Tests type codes into
 * the screens or deliver them through CameraStandIn, then read the outcome from the intent the
 * activity started next, its result intent or the latest dialog. Repository answers arrive off the
 * main thread, so await polls a condition while idling the main looper. Tests that need existing
 * state use the application's AppComponent to fetch devices and the current user, and to create a
 * report draft, before opening a screen.
 */
package com.synotia.service.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rosenberger.telematics.service.android.R;
import com.synotia.service.ServiceApplication;
import com.synotia.service.data.model.ContractState;
import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.DeviceState;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.TutorialInfo;
import com.synotia.service.data.model.TutorialType;
import com.synotia.service.data.model.User;
import com.synotia.service.feature.devicedetails.DeviceDetailsActivity;
import com.synotia.service.feature.identifydevice.IdentifyDeviceActivity;
import com.synotia.service.feature.reportstart.StartReportActivity;
import com.synotia.service.feature.scancode.ScanCodeActivity;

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

import java.util.function.BooleanSupplier;

import app.di.AppComponent;
import app.ui.binding.DeviceDetailBinding2;
import app.ui.binding.DeviceDetailBinding3;
import scanning.ScannerUseCase;
import stubs.backend.BackendStub;
import stubs.camera.CameraStandIn;

/**
 * Device identification (typed and scanned), the code scanner, device details and the report start,
 * through the real screens and components against the backend and camera stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentifyAndStartReportTest {
    /**
     * The identify screens hand the found device id to the details screen under this intent extra
     * key, and the assertions read it back with the same literal.
     */
    private static final String EXTRA_DEVICE_ID = "com.rosenberger.telematics.service.android.EXTRA_DEVICE_ID";

    /**
     * Started in startBackend and stopped in stopBackend, so every test gets its own stub. Its
     * baseUrl is also used to build the expected file address in userManualOpensInAViewer.
     */
    private BackendStub backend;
    /**
     * The application's dependency component, fetched once per test. Tests use it to reach the
     * status, sync and settings repositories directly.
     */
    private AppComponent component;

    @Before
    public void startBackend() throws Exception {
        // The property is set right after the stub starts and before any activity is built, so
        // screens created later in the test reach this stub.
        backend = BackendStub.start(0);
        System.setProperty("service.api.baseUrl", backend.baseUrl());
        component = ((ServiceApplication) RuntimeEnvironment.getApplication()).getComponent();
    }

    @After
    public void stopBackend() {
        // Clearing the property keeps this test's stub address out of later tests.
        System.clearProperty("service.api.baseUrl");
        backend.stop();
    }

    /**
     * An unknown code must leave the activity open with an error dialog that names the code. A
     * known code must finish the activity and start the details screen. In this case QR-T1-0002
     * resolves to dev-1002.
     */
    @Test
    public void typedCodeOpensTheDeviceDetailsAndAnUnknownCodeShowsTheError() throws Exception {
        IdentifyDeviceActivity activity = Robolectric.buildActivity(IdentifyDeviceActivity.class).setup().get();
        submit(activity, "NO-SUCH-CODE");
        // The lookup answers on a background thread, so the dialog appears only after some looper
        // turns. errorShown returns false until the latest dialog is a showing MaterialDialog
        // whose text contains the code.
        await(() -> errorShown("NO-SUCH-CODE"));
        assertFalse(activity.isFinishing());

        // The same activity instance is reused after the error, so the second submit also shows
        // that the error dialog leaves the screen usable.
        submit(activity, "QR-T1-0002");
        await(activity::isFinishing);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("dev-1002", details.getStringExtra(EXTRA_DEVICE_ID));
    }

    /**
     * Without the camera permission, show returns false and the activity asks for CAMERA. Once the
     * denial is reported, the camera preview is INVISIBLE. With the permission granted, a scanned
     * QR-T1-0001 opens the details screen for dev-1001.
     */
    @Test
    public void scannedCodeOpensTheDeviceDetailsOnlyWithTheCameraPermission() throws Exception {
        IdentifyDeviceActivity denied = Robolectric.buildActivity(IdentifyDeviceActivity.class).setup().get();
        assertFalse(CameraStandIn.show("QR-T1-0001"));
        // getLastRequestedPermission records the permissions and request code of the activity's
        // last requestPermissions call. The permission and request code read here are reused to
        // answer that exact request.
        String requested = shadowOf(denied).getLastRequestedPermission().requestedPermissions[0];
        assertEquals(Manifest.permission.CAMERA, requested);
        denied.onRequestPermissionsResult(shadowOf(denied).getLastRequestedPermission().requestCode,
                new String[]{requested}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.INVISIBLE, denied.findViewById(R.id.camera_source_preview).getVisibility());

        // The grant is made on the application's shadow, and a new activity is built after it, so
        // this activity starts with the permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IdentifyDeviceActivity activity = Robolectric.buildActivity(IdentifyDeviceActivity.class).setup().get();
        assertTrue(CameraStandIn.show("QR-T1-0001"));
        await(activity::isFinishing);
        assertEquals("dev-1001", shadowOf(activity).getNextStartedActivity().getStringExtra(EXTRA_DEVICE_ID));
    }

    /**
     * The code scanner does not start another screen. It finishes with RESULT_OK and puts the code
     * in ScannerUseCase.EXTRA_CODE. The typed path is checked right after the click without
     * waiting, while the scanned path first needs idle() to run work the scan posted to the main
     * looper.
     */
    @Test
    public void codeScannerReturnsTheTypedOrScannedCode() throws Exception {
        ScanCodeActivity typed = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        submit(typed, "SN-42");
        assertCodeReturned(typed, "SN-42");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanCodeActivity scanned = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        assertTrue(CameraStandIn.show("SN-43"));
        idle();
        assertCodeReturned(scanned, "SN-43");
    }

    /**
     * recreate() destroys the activity and builds a new one from its saved state. The fields are
     * looked up again afterwards because the old views belong to the destroyed instance. For the
     * scanner, pressing the button after recreation has to return the restored "SN-7", which shows
     * the text survived into the code that reads it.
     */
    @Test
    public void typedCodesSurviveRecreation() {
        ActivityController<IdentifyDeviceActivity> identify = Robolectric.buildActivity(IdentifyDeviceActivity.class).setup();
        first(identify.get().findViewById(R.id.fragment_container), EditText.class).setText("QR-G2-0002");
        identify.recreate();
        idle();
        assertEquals("QR-G2-0002", first(identify.get().findViewById(R.id.fragment_container), EditText.class).getText().toString());

        ActivityController<ScanCodeActivity> scanner = Robolectric.buildActivity(ScanCodeActivity.class).setup();
        first(scanner.get().findViewById(R.id.fragment_container), EditText.class).setText("SN-7");
        scanner.recreate();
        idle();
        first(scanner.get().findViewById(R.id.fragment_container), Button.class).performClick();
        assertCodeReturned(scanner.get(), "SN-7");
    }

    /**
     * Opens dev-1002 and pins each value to the view that shows it, along with the visibility of
     * each button for this device's state: secondary hidden, primary, tertiary and quaternary
     * visible. The description text is also hidden.
     */
    @Test
    public void detailsShowTheDeviceWithTheButtonsItsStateAllows() throws Exception {
        DeviceDetailsActivity activity = openDetails("dev-1002");
        DeviceDetailBinding2 binding = details(activity);
        assertEquals("356938035643817", binding.serialText.getText().toString());
        assertEquals("T1-0002", binding.statusText.getText().toString());
        // Device and contract states appear as the localized titles of their enum constants, so
        // the expected text is read through getString instead of being written out.
        assertEquals(activity.getString(DeviceState.INSTALLED.title()), binding.dateText.getText().toString());
        assertEquals(activity.getString(ContractState.SUSPENDED.title()), binding.nameText.getText().toString());
        assertEquals(View.GONE, binding.secondaryButton.getVisibility());
        assertEquals(View.VISIBLE, binding.tertiaryButton.getVisibility());
        assertEquals(View.VISIBLE, binding.quaternaryButton.getVisibility());
        assertEquals(View.VISIBLE, binding.primaryButton.getVisibility());
        assertEquals(View.GONE, binding.descriptionText.getVisibility());
    }

    /**
     * The primary button starts an ACTION_VIEW intent whose data is the backend base URL followed
     * by the manual's file path. The expected address is formed by plain string concatenation with
     * baseUrl().
     */
    @Test
    public void userManualOpensInAViewer() throws Exception {
        DeviceDetailsActivity activity = openDetails("dev-1002");
        details(activity).primaryButton.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(backend.baseUrl() + "service/files/f-manual-t1", viewer.getDataString());
    }

    /**
     * The button label is compared with a literal English text, so this check depends on the
     * default-locale string resources. The target activity and the title extra are matched by
     * their literal names.
     */
    @Test
    public void reportHistoryOpensTheReportList() throws Exception {
        DeviceDetailsActivity activity = openDetails("dev-1002");
        assertEquals("Report history", details(activity).quinaryButton.getText().toString());
        details(activity).quinaryButton.performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.synotia.service.feature.reportlist.ReportListActivity", history.getComponent().getClassName());
        assertEquals(activity.getString(R.string.title_reports_history),
                history.getStringExtra("com.rosenberger.telematics.service.androidEXTRA_TITLE"));
    }

    /**
     * The tertiary button opens a MaterialDialog that lists tutorials, and choosing the first
     * entry starts a report for tut-check. The quaternary button starts the removal tutorial
     * directly, with no dialog. Each startedTutorial call takes the next started intent from the
     * queue.
     */
    @Test
    public void otherAndRemoveStartAReportForTheChosenTutorial() throws Exception {
        DeviceDetailsActivity activity = openDetails("dev-1002");
        details(activity).tertiaryButton.performClick();
        MaterialDialog choices = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yearly check v1", choices.getItems().get(0).toString());
        // Idling lets the dialog's RecyclerView lay out its rows. Without it, getChildAt(0) may
        // return null.
        idle();
        choices.getRecyclerView().getChildAt(0).performClick();
        assertEquals("tut-check", startedTutorial(activity).getTutorialId());

        details(activity).quaternaryButton.performClick();
        assertEquals("tut-removal", startedTutorial(activity).getTutorialId());
    }

    /**
     * dev-1003 has a pending removal that the current user does not own, so the first attempt
     * shows the ownership error and the screen stays open. The test then creates a removal draft
     * for that device and user through the settings repository and opens a new details screen.
     * This time the same button finishes the screen and opens a report whose id equals that
     * draft's id.
     */
    @Test
    public void pendingRemovalResumesTheUsersReportOrShowsTheOwnershipError() throws Exception {
        DeviceDetailsActivity foreign = openDetails("dev-1003");
        details(foreign).quaternaryButton.performClick();
        await(() -> errorShown(foreign.getString(R.string.msg_error_condition_report_ownership)));
        assertFalse(foreign.isFinishing());

        // blockingFirst waits for the first emission, so each repository call here returns a
        // loaded value before the next step uses it.
        Device device = component.getStatusRepository().observeDevice("dev-1003").blockingFirst();
        TutorialInfo removal = device.getProduct().getTutorials(TutorialType.REMOVAL).get(0);
        User user = component.getSyncRepository().getCurrentUser().blockingFirst();
        // The draft is created before the second details screen is built, so that screen loads
        // with this draft already present.
        ReportDraft mine = component.getSettingsRepository().observeCreateReport(removal, device, user).blockingFirst();
        DeviceDetailsActivity activity = openDetails("dev-1003");
        details(activity).quaternaryButton.performClick();
        await(activity::isFinishing);
        assertEquals(mine.getInsides().getReportId(), openedReport(activity).getInsides().getReportId());
    }

    /**
     * Builds the start screen from the intent that StartReportActivity.createIntent makes for
     * dev-1002, its removal tutorial and the current user. It checks that the screen shows the
     * device serial and the user's full name. The action button must then finish the screen and
     * open a report draft that carries both the tutorial id and the device id.
     */
    @Test
    public void startReportShowsDeviceAndReporterAndCreatesTheReport() throws Exception {
        Device device = component.getStatusRepository().observeDevice("dev-1002").blockingFirst();
        TutorialInfo removal = device.getProduct().getTutorials(TutorialType.REMOVAL).get(0);
        User user = component.getSyncRepository().getCurrentUser().blockingFirst();
        StartReportActivity activity = Robolectric.buildActivity(StartReportActivity.class,
                StartReportActivity.createIntent(RuntimeEnvironment.getApplication(), device, removal, user)).setup().get();
        idle();
        DeviceDetailBinding3 binding = binding(activity);
        assertEquals("356938035643817", binding.nameView.getText().toString());
        assertEquals(user.getFullName(), binding.ownerView.getText().toString());

        binding.actionButton.performClick();
        await(activity::isFinishing);
        ReportDraft draft = openedReport(activity);
        assertEquals("tut-removal", draft.getInsides().getTutorialId());
        assertEquals("dev-1002", draft.getDevice().getDeviceId());
    }

    /**
     * The details screen loads the device in the background. Returning only once loadingProgress
     * is GONE means every caller sees filled-in views and final button visibility.
     */
    private DeviceDetailsActivity openDetails(String deviceId) throws InterruptedException {
        DeviceDetailsActivity activity = Robolectric.buildActivity(DeviceDetailsActivity.class,
                DeviceDetailsActivity.createIntentForDeviceId(RuntimeEnvironment.getApplication(), deviceId)).setup().get();
        await(() -> details(activity).loadingProgress.getVisibility() == View.GONE);
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so consecutive
     * calls see consecutive starts. The tutorial travels wrapped by Parceler, and Parcels.unwrap
     * restores the TutorialInfo.
     */
    private static TutorialInfo startedTutorial(Activity activity) {
        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartReportActivity.class.getName(), start.getComponent().getClassName());
        return Parcels.unwrap(start.getParcelableExtra("com.rosenberger.telematics.service.android.EXTRA_TUTORIAL"));
    }

    /**
     * Same pattern as startedTutorial, for the report screen and its ReportDraft extra.
     */
    private static ReportDraft openedReport(Activity activity) {
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.synotia.service.feature.report.ReportActivity", report.getComponent().getClassName());
        return Parcels.unwrap(report.getParcelableExtra("com.rosenberger.telematics.service.android.EXTRA_REPORT_DRAFT"));
    }

    /**
     * Finishing alone is not enough. The result code must be RESULT_OK and the result intent must
     * carry exactly the given code.
     */
    private static void assertCodeReturned(Activity activity, String code) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(code, shadowOf(activity).getResultIntent().getStringExtra(ScannerUseCase.EXTRA_CODE));
    }

    /** Types the code into the screen's code field and presses its button. */
    private static void submit(Activity activity, String code) {
        // Both the field and the button are the first of their type found depth-first in the
        // fragment container. If a layout put another EditText or Button earlier in child order,
        // this helper would pick that one instead.
        View screen = activity.findViewById(R.id.fragment_container);
        first(screen, EditText.class).setText(code);
        first(screen, Button.class).performClick();
    }

    /**
     * Only the most recent dialog is checked. The method returns false when there is no dialog,
     * when that dialog is not a MaterialDialog or not showing, or when its text does not contain
     * the message.
     */
    private static boolean errorShown(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof MaterialDialog && dialog.isShowing()
                && ((MaterialDialog) dialog).getContentView().getText().toString().contains(message);
    }

    /**
     * Narrows the generic binding lookup to the details screen's binding type.
     */
    private static DeviceDetailBinding2 details(DeviceDetailsActivity activity) {
        return binding(activity);
    }

    /**
     * Finds the fragment in fragment_container and returns the binding attached to its root view.
     * B is inferred from the caller's target type, so asking for the wrong binding type fails with
     * a ClassCastException at the caller. requireView throws if the fragment has no view yet.
     */
    private static <B extends ViewDataBinding> B binding(AppCompatActivity activity) {
        return DataBindingUtil.getBinding(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView());
    }

    /**
     * Depth-first search in pre-order: a view that matches is returned before its children are
     * searched. Leaves that are not ViewGroups skip the loop, and null means no view of the type
     * exists in the subtree.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Runs only the tasks already queued on the main looper. Work still running on background
     * threads is not waited for, which is what await is for.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The repositories answer on io threads: idle the main looper until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked after every idle, with 10 ms sleeps between polls, and fails
        // "timed out" once ten seconds have passed. For example, a condition that becomes true on
        // the third check returns after two sleeps, about 20 ms.
        long deadline = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            idle();
        }
    }
}
