/*
 * Drives the beacon diagnosis step through ReportScreen, which opens a report at a given step, and
 * PlacedBeacons, which places beacons in the app's environment. start() presses Start, answers the
 * fine-location permission request and waits until Cancel is shown. The tests then check the
 * pager, the step as stored by the backend, the status icon and the regions the beacon ranger is
 * ranging. The timeout test replaces RxJava's computation scheduler with a TestScheduler, and
 * @After resets the plugins and stops the screen.
 */
package com.synotia.service.feature.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.synotia.service.feature.report.ReportScreen.byText;
import static com.synotia.service.feature.report.ReportScreen.waitFor;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.rosenberger.telematics.service.android.R;
import com.synotia.service.data.model.CyveTiaStep;
import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.StepStatus;
import com.synotia.service.data.model.TutorialType;
import com.synotia.service.feature.report.reporteditor.step.beacondiagnosisstep.CyveTiaStepFragment;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.ui.binding.ReportDetailBinding;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.beacon.PlacedBeacons;

/** The beacon diagnosis step in the report screen, against the backend and beacon stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BeaconStepTest {

    /**
     * The UUID the tested steps look for; beacons placed with a random UUID never match.
     */
    private static final UUID BEACON_A = UUID.fromString("f7826da6-4fa2-4e98-8024-bc5b71e0893e");

    private ReportScreen screen;
    private View page;

    @Before
    public void startStandIns() throws Exception {
        screen = ReportScreen.start();
        // Installed after the screen starts, so the app's beacon ranging sees the beacons the
        // tests place.
        PlacedBeacons.install(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIns() {
        // Undoes the scheduler replacement made by the timeout test, so later tests get real
        // schedulers.
        RxJavaPlugins.reset();
        // Clears the property so a value set during a test cannot reach the next test.
        System.clearProperty("robolectric.bindRealServices");
        screen.stop();
    }

    @Test
    public void placedBeaconFulfilsTheStepAndThePagerMovesOn() {
        // a new yearly check of dev-1001: its second step is the beacon check
        Device device = screen.app.getStatusRepository().observeDevice("dev-1001").blockingFirst();
        // Creates a fresh report from dev-1001's first OTHER tutorial for the current user; its id
        // comes from the created draft's insides.
        String reportId = screen.app.getReportDataSource().observeCreateReport(device.getProduct().getTutorials(TutorialType.OTHER).get(0),
                device, screen.app.getSyncRepository().fetchCurrentUser().blockingFirst()).blockingFirst().getInsides().getReportId();
        ViewPager pager = screen.openStep(reportId, 1);
        // Placed before the matching beacon, so the step must skip a beacon whose UUID does not
        // match.
        PlacedBeacons.place(UUID.randomUUID(), 1, 1, "C4:7C:8D:6A:00:09", -50);
        PlacedBeacons.place(BEACON_A, 1, 7, "C4:7C:8D:6A:00:42", -61);
        start();

        // When the step succeeds, the pager moves on to the next page (index 2).
        waitFor(() -> pager.getCurrentItem() == 2);
        CyveTiaStep step = (CyveTiaStep) screen.backendStep(reportId, "chk-02");
        assertEquals(StepStatus.FULFILLED, step.getTechnicianStepStatus());
        // The result value has no fixed type here, so Gson turns it into a JSON tree to read the
        // matched beacon's macAddress.
        assertEquals("C4:7C:8D:6A:00:42", new Gson().toJsonTree(step.getResult().getValue()).getAsJsonObject().get("macAddress").getAsString());
        assertEquals(R.drawable.ic_checked_positive_24dp, statusIcon());
        // After the step is fulfilled, no region is still being ranged.
        assertTrue(screen.app.getBeaconRanger().getRangedRegions().isEmpty());
    }

    @Test
    public void withoutAMatchingBeaconTheStepEndsWithTheTimeout() {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler becomes the test clock, so the timeout passes only when the
        // test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        screen.openStep("r-1001", 12);
        PlacedBeacons.place(UUID.randomUUID(), 1, 1, "C4:7C:8D:6A:00:09", -50);
        start();

        // Each check moves the clock on by 30 s until the timeout dialog appears, with no real
        // waiting.
        waitFor(() -> {
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            return ShadowDialog.getLatestDialog() != null;
        });
        assertEquals(screen.activity.getString(R.string.msg_error_condition_beacon_diagnosis_timeout),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        ReportScreen.idle();
        // After the timeout, Start is offered again and the backend never stores the step as
        // fulfilled.
        assertEquals(View.VISIBLE, byText(page, "Start").getVisibility());
        assertNotEquals(StepStatus.FULFILLED, screen.backendStep("r-1001", "inst-14").getTechnicianStepStatus());
    }

    @Test
    public void cancelStopsRangingAndShowsFailure() {
        screen.openStep("r-1001", 12);
        start();
        // inst-14 names two UUIDs: ranging is started for both on the task's worker thread
        waitFor(() -> screen.app.getBeaconRanger().getRangedRegions().size() == 2);

        // Ranging stops as soon as Cancel is clicked; the regions are checked right after the
        // click, without waiting.
        byText(page, "Cancel").performClick();
        assertTrue(screen.app.getBeaconRanger().getRangedRegions().isEmpty());
        assertEquals(R.drawable.ic_incomplete_negative_24dp, statusIcon());
        assertEquals(View.VISIBLE, byText(page, "Start").getVisibility());
        PlacedBeacons.place(BEACON_A, 1, 7, "C4:7C:8D:6A:00:42", -61);
        // A matching beacon placed after the cancel, followed by twelve idle rounds, must not
        // fulfil the step, which shows that ranging really ended.
        for (int i = 0; i < 12; i++) ReportScreen.idle();
        assertNotEquals(StepStatus.FULFILLED, screen.backendStep("r-1001", "inst-14").getTechnicianStepStatus());
    }

    @Test
    public void aRegionsBatchIsEmittedOnceWhenRangingSeveralUuids() {
        // Observing two UUIDs registers ranging for both, so more than one notifier may receive
        // each batch.
        TestObserver<Beacon> found = screen.app.getBeaconRepository().observeBeacons(Arrays.asList(BEACON_A, UUID.randomUUID())).test();
        Beacon beacon = new Beacon.Builder().setId1(BEACON_A.toString()).setId2("1").setId3("7").build();
        // The region is built for BEACON_A alone, so only that UUID's observation should accept
        // the batch.
        Region region = new Region("BeaconDiscovery-" + BEACON_A, Identifier.fromUuid(BEACON_A), null, null);
        // the library hands each region's batch to every registered notifier
        for (RangeNotifier notifier : screen.app.getBeaconRanger().getRangingNotifiers()) {
            notifier.didRangeBeaconsInRegion(Collections.singletonList(beacon), region);
        }
        // Exactly one value shows the beacon is not emitted once per notifier.
        found.assertValueCount(1);
        found.dispose();
    }

    /** Presses Start; the location permission is asked through the fragments, granted and answered. */
    private void start() {
        // requireView throws if the step fragment has no view yet.
        page = screen.step(CyveTiaStepFragment.class).requireView();
        byText(page, "Start").performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen.activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The request is answered through the activity, which hands the result on to the fragment
        // that asked.
        screen.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Cancel becoming visible marks that ranging has started.
        waitFor(() -> byText(page, "Cancel").getVisibility() == View.VISIBLE);
    }

    private int statusIcon() {
        ReportScreen.idle();
        // Reads the icon through the page's data binding and compares the drawable resource it was
        // created from.
        ImageView icon = ((ReportDetailBinding) DataBindingUtil.getBinding(page)).statusIcon;
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
