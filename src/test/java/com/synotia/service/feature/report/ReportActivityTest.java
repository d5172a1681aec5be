/*
 * Drives the report screen under Robolectric against a local backend that ReportScreen starts
 * before each test and stops after it, opening each report by id through the same draft loading
 * the app uses. Each test opens a report, then acts on views, toolbar items, popups or dialogs. It
 * then either checks the views or polls the backend through waitFor until the expected status or
 * step value appears. The private helpers find views by walking view trees and popup content, so
 * they depend on the current layout nesting. open must run before any helper that reads activity.
 */
package com.synotia.service.feature.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.synotia.service.feature.report.ReportScreen.byText;
import static com.synotia.service.feature.report.ReportScreen.idle;
import static com.synotia.service.feature.report.ReportScreen.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.synotia.service.data.model.PhotoEntry;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.Step;
import com.synotia.service.data.model.StepEntry;
import com.synotia.service.data.model.StepStatus;
import com.synotia.service.data.model.StepType;
import com.synotia.service.data.model.StepWrapper;
import com.synotia.service.data.model.ValueStep;
import com.rosenberger.telematics.service.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.di.AppComponent;
import app.report.camera.ScanHelper;
import app.repository.ReportDataSource;
import app.scan.ScanStepFragment;
import report.step.value.ReportStepFragment;

/** The report screen, opened as the report list opens it (a draft loaded from the backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * Created fresh in startBackend for each test; it holds the backend and the app component that
     * every helper goes through.
     */
    private ReportScreen screen;
    /**
     * The application's dependency component, taken from screen so a test can call the report
     * repository directly, as the submit test does to prepare its report.
     */
    private AppComponent app;
    /**
     * Replaced by each open call, so helpers act on the report opened most recently; a test that
     * opens a second report no longer reaches the first.
     */
    private ReportActivity activity;

    @Before
    public void startBackend() throws Exception {
        screen = ReportScreen.start();
        app = screen.app;
    }

    @After
    public void stopBackend() {
        screen.stop();
    }

    @Test
    public void opensWithHeaderAndStepStatuses() {
        open("r-1001");
        assertTrue(screen.shown("Tracker T1"));
        assertTrue(screen.shown("7 of 13 steps done"));
        // The status action is a custom action view whose first child holds the label; reading it
        // again after invalidateOptionsMenu checks that rebuilding the toolbar menu keeps the
        // status text.
        assertEquals("In progress", ((TextView) ((ViewGroup) statusAction()).getChildAt(0)).getText().toString());
        activity.invalidateOptionsMenu();
        idle();
        assertEquals("In progress", ((TextView) ((ViewGroup) statusAction()).getChildAt(0)).getText().toString());

        RecyclerView steps = activity.findViewById(R.id.recycler_view_steps);
        assertEquals(13, steps.getAdapter().getItemCount());
        // Resolves the fulfilled colour resource to an int so it can be compared with the
        // ColorDrawable colour that statusColor reads.
        int fulfilled = ContextCompat.getColor(activity, StepStatus.FULFILLED.color());
        assertTrue(screen.shown("Safety instructions"));
        assertEquals(fulfilled, statusColor(steps.getLayoutManager().findViewByPosition(0)));
        // Row 12 is not laid out at first, and findViewByPosition returns null for rows that are
        // not laid out, so the list is scrolled and idled before the row is read.
        steps.scrollToPosition(12);
        idle();
        assertTrue(screen.shown("Beacon check"));
        assertNotEquals(fulfilled, statusColor(steps.getLayoutManager().findViewByPosition(12)));
    }

    @Test
    public void aStepGroupIsAcceptedOnlyOnceEachOfItsStepsIs() {
        // Builds two value steps from JSON, one without acceptedByExaminer and one with it set to
        // true; the group made from them must still report DEFAULT as its examiner status.
        Gson gson = new Gson();
        ArrayList<Step> steps = new ArrayList<>(List.of(gson.fromJson("{}", ValueStep.class),
                gson.fromJson("{\"acceptedByExaminer\":true}", ValueStep.class)));
        assertEquals(StepStatus.DEFAULT, new StepWrapper(StepType.REQUEST, steps).getExaminerStatus());
    }

    @Test
    public void deviceMenuOpensDetailsAndCancelsAfterConfirmation() {
        open("r-1001");
        // Position 1 of the device popup opens the device details, and the intent carries the id
        // of the device the report belongs to.
        deviceMenu(1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.synotia.service.feature.devicedetails.DeviceDetailsActivity", details.getComponent().getClassName());
        assertEquals("dev-1001", details.getStringExtra("com.rosenberger.telematics.service.android.EXTRA_DEVICE_ID"));

        // Position 2 asks for confirmation first; only the positive button of that dialog sends
        // the cancellation, which is then seen by polling the backend.
        deviceMenu(2);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> backendStatus("r-1001") == ReportStatus.CANCELLED);
        // Also waits for the latest dialog to close, so a dialog left open after the cancel
        // completes fails the test by timeout.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void submissibleReportIsSubmittedFromTheHeaderStatus() {
        // the rejected report revised, and its rejected photo step answered again
        ReportDataSource reports = app.getReportDataSource();
        // Moves the rejected report r-1004 back to IN_PROGRESS and answers its rejected photo step
        // with an image id before the screen opens; the assertion on the returned draft checks
        // that the report is submissible at that point.
        ReportDraft revised = reports.observeUpdateReportStatus(draft("r-1004"), ReportStatus.IN_PROGRESS).blockingFirst();
        PhotoEntry photo = new PhotoEntry();
        photo.setImageId("f-photo-sample");
        StepEntry entry = new StepEntry("rem-03");
        entry.setPhotoEntries(List.of(photo));
        assertTrue(reports.observeSubmitStep(revised, entry).blockingFirst().isSubmissible());
        // Opening only after these changes makes the screen load the submissible draft, so the tap
        // on the header status leads to submission.
        open("r-1004");
        statusAction().performClick();
        waitFor(() -> backendStatus("r-1004") == ReportStatus.SUBMITTED);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rejectedReportIsRevisedFromTheOverviewButton() {
        open("r-1004");
        // The overview action is the first child of layout_report_action; for a rejected report
        // its label must be the revise text.
        View button = ((ViewGroup) activity.findViewById(R.id.layout_report_action)).getChildAt(0);
        assertEquals(activity.getString(R.string.action_revise), ((TextView) button).getText().toString());
        button.performClick();
        waitFor(() -> backendStatus("r-1004") == ReportStatus.IN_PROGRESS);
        // Once the revise request returns, the button must be enabled again and the loader hidden;
        // otherwise the screen would stay blocked.
        waitFor(() -> button.isEnabled() && activity.findViewById(R.id.progress_loader).getVisibility() == View.GONE);
    }

    @Test
    public void actionsThatDoNotApplyLeaveNothingStuck() {
        open("r-1001");
        // r-1001 is in progress with steps still open, so neither the status action nor the
        // overview button may start a request or leave a dialog showing.
        statusAction().performClick();
        View button = ((ViewGroup) activity.findViewById(R.id.layout_report_action)).getChildAt(0);
        button.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog gives null when no dialog was shown in this test, so both no dialog and
        // a dismissed dialog pass.
        assertTrue(dialog == null || !dialog.isShowing());
        assertTrue(button.isEnabled());
        assertEquals(ReportStatus.IN_PROGRESS, backendStatus("r-1001"));

        // r-1002 is opened only to check that the cancel item at position 2 is disabled in its
        // device menu.
        open("r-1002");
        assertFalse(deviceMenuItem(2).isEnabled());
    }

    @Test
    public void stepOpensPagerThatMovesAndPassesResultsToSteps() {
        open("r-1001");
        RecyclerView steps = activity.findViewById(R.id.recycler_view_steps);
        // Row 2 is laid out without scrolling; tapping it opens the step pager at the same
        // position.
        steps.getLayoutManager().findViewByPosition(2).performClick();
        idle();
        ViewPager pager = activity.findViewById(R.id.view_pager_steps);
        assertEquals(2, pager.getCurrentItem());
        // Next and previous move the pager one page each, so page 2 becomes 3 and then 2 again.
        byText(activity.getWindow().getDecorView(), activity.getString(R.string.label_next)).performClick();
        assertEquals(3, pager.getCurrentItem());
        byText(activity.getWindow().getDecorView(), activity.getString(R.string.label_previous)).performClick();
        assertEquals(2, pager.getCurrentItem());
        idle();
        RecyclerView indicators = activity.findViewById(R.id.recycler_view_indicators);
        // The first indicator on screen stands for a position other than the current page 2, so
        // tapping it shows that the indicator list drives the pager.
        View indicator = indicators.getChildAt(0);
        int target = indicators.getChildAdapterPosition(indicator);
        assertNotEquals(2, target);
        indicator.performClick();
        idle();
        assertEquals(target, pager.getCurrentItem());
        // Goes back to page 0 so the instruction fragment is current; confirming it moves on to
        // page 1, the scan step.
        pager.setCurrentItem(0);
        idle();

        ReportStepFragment instruction = screen.step(ReportStepFragment.class);
        byText(instruction.getView(), activity.getString(R.string.button_confirm)).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);

        ScanStepFragment scan = screen.step(ScanStepFragment.class);
        byText(scan.getView(), activity.getString(R.string.button_scan)).performClick();
        // The scan button starts the scanner for a result. Sending back RESULT_OK with a scan
        // extra must make the scan step save that code as the value of inst-02, which the backend
        // then returns.
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.synotia.service.feature.scancode.ScanCodeActivity", scanner.getComponent().getClassName());
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(ScanHelper.EXTRA_SCAN_RESULT, "T1-0042"));
        waitFor(() -> "T1-0042".equals(backendValue("r-1001", "inst-02")));
    }

    private void open(String reportId) {
        activity = screen.open(reportId);
    }

    private ReportDraft draft(String reportId) {
        return screen.draft(reportId);
    }

    private ReportStatus backendStatus(String reportId) {
        return screen.backendStatus(reportId);
    }

    /**
     * Returns null while the step has no result; the waitFor conditions call equals on the
     * literal, so a null value just keeps the loop polling.
     */
    private String backendValue(String reportId, String stepId) {
        ValueStep step = (ValueStep) screen.backendStep(reportId, stepId);
        return step.getResult() == null ? null : step.getResult().getValue();
    }

    /**
     * The status item lives in the support action bar's menu; what tests click is its action view,
     * not the MenuItem itself.
     */
    private View statusAction() {
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        return bar.getMenu().findItem(R.id.menu_report_overview_status).getActionView();
    }

    /** Opens the header's device menu (a tap on its "more" icon) and picks its item at the given position. */
    private void deviceMenu(int item) {
        // Called only to open the popup; the returned item is not needed here.
        deviceMenuItem(item);
        ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Passing the position as both position and id selects that row as a tap on it would, with
        // no row view given.
        list.performItemClick(null, item, item);
        idle();
    }

    /**
     * Opens the device popup with a real tap on the centre of the more button and returns the menu
     * item at the position from the popup list's adapter, so a test can read its enabled state.
     */
    private android.view.MenuItem deviceMenuItem(int item) {
        View more = activity.findViewById(R.id.button_device_dropdown_menu);
        int[] at = new int[2];
        // Window coordinates are needed because the events go to the root view, which routes them
        // to the button by hit testing.
        more.getLocationInWindow(at);
        float x = at[0] + more.getWidth() / 2f, y = at[1] + more.getHeight() / 2f;
        // A down event and an up event at the same point make one tap; both use time 0 and meta
        // state 0.
        more.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        more.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // The latest popup window is taken from the application shadow; its content holds the
        // ListView at some depth, hence the search.
        ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        return (android.view.MenuItem) list.getAdapter().getItem(item);
    }

    /**
     * Depth-first search that returns the first ListView found, the start view included, or null
     * when the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Reads the colour of the last child of the row's first card line. This assumes that exact
     * nesting and a ColorDrawable background, so a layout change makes it fail with a
     * ClassCastException.
     */
    private static int statusColor(View row) {
        ViewGroup card = (ViewGroup) ((ViewGroup) row).getChildAt(0);
        ViewGroup line = (ViewGroup) card.getChildAt(0);
        return ((ColorDrawable) line.getChildAt(line.getChildCount() - 1).getBackground()).getColor();
    }
}
