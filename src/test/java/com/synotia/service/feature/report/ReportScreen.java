/*
 * Starts BackendStub and points the app's API base URL at it through a system property. It opens
 * ReportActivity with a draft built the way the app builds it: report list, then device and
 * current user, then draft. Other methods read state back from that backend through the app's
 * repositories, blocking on the first emission, and search view trees for text. Tests call start
 * before anything else and stop afterwards. The open methods set activity, which step and shown
 * then read.
 */
package com.synotia.service.feature.report;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rosenberger.telematics.service.android.R;
import com.synotia.service.ServiceApplication;
import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.Report;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.Step;
import com.synotia.service.data.model.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.di.AppComponent;
import app.repository.ListQuery;
import stubs.backend.BackendStub;

/**
 * The report screen as the app opens it (a draft loaded through the app's repositories from the
 * backend stand-in), for the report and step tests: start() in @Before, stop() in @After.
 */
public final class ReportScreen {

    public final BackendStub backend;
    public final AppComponent app;
    /**
     * Set by open and openStep and null before either has run, so shown and step need a report to
     * be opened first.
     */
    public ReportActivity activity;

    private ReportScreen(BackendStub backend) {
        this.backend = backend;
        // Sets the API base URL to the started backend's address; stop clears it again.
        System.setProperty("service.api.baseUrl", backend.baseUrl());
        app = ((ServiceApplication) RuntimeEnvironment.getApplication()).getComponent();
    }

    public static ReportScreen start() throws IOException {
        return new ReportScreen(BackendStub.start(0));
    }

    public void stop() {
        System.clearProperty("service.api.baseUrl");
        backend.stop();
    }

    public ReportActivity open(String reportId) {
        // setup takes the activity through create, start and resume, so its views exist before
        // findViewById runs.
        activity = Robolectric.buildActivity(ReportActivity.class,
                ReportActivity.createIntent(RuntimeEnvironment.getApplication(), draft(reportId))).setup().get();
        RecyclerView steps = activity.findViewById(R.id.recycler_view_steps);
        // More than two rows is taken as the sign that the steps have loaded; a report with two
        // steps or fewer would time out here.
        waitFor(() -> steps.getChildCount() > 2);
        return activity;
    }

    /** Opens the report, taps the step row at the position and returns the pager showing it. */
    public ViewPager openStep(String reportId, int position) {
        open(reportId);
        RecyclerView steps = activity.findViewById(R.id.recycler_view_steps);
        // Scrolling first lets the row at that position be laid out, since findViewByPosition
        // returns null otherwise.
        steps.scrollToPosition(position);
        idle();
        steps.getLayoutManager().findViewByPosition(position).performClick();
        idle();
        return activity.findViewById(R.id.view_pager_steps);
    }

    public ReportDraft draft(String reportId) {
        // Builds the draft in the app's order: report, then its device, then the current user.
        // Each blockingFirst waits for the first emission and rethrows an error, so a failing
        // request stops the test here.
        Report report = report(reportId);
        Device device = app.getStatusRepository().observeDevice(report.getDeviceId()).blockingFirst();
        User me = app.getSyncRepository().fetchCurrentUser().blockingFirst();
        return app.getReportDataSource().observeReportDraft(report, device, me).blockingFirst();
    }

    public Report report(String reportId) {
        // Searches the items of the result of this ListQuery for the id; get throws
        // NoSuchElementException when the report is not among them.
        return app.getReportDataSource().observeReports(new ListQuery.Builder(1, 0).build()).blockingFirst().getItems().stream()
                .filter(r -> r.getReportId().equals(reportId)).findFirst().get();
    }

    public ReportStatus backendStatus(String reportId) {
        // Fetches fresh details from the backend on every call, which is what lets waitFor poll
        // for a status change.
        return app.getReportDataSource().observeReportDetails(report(reportId)).blockingFirst().getStatus();
    }

    /** The step as the backend stand-in holds it now. */
    public Step backendStep(String reportId, String stepId) {
        return app.getReportDataSource().observeReportDetails(report(reportId)).blockingFirst().getSteps().stream()
                .filter(step -> step.getStepId().equals(stepId)).findFirst().get();
    }

    /** The step fragment of that type among the pager's pages. */
    @SuppressWarnings("unchecked")
    public <F extends Fragment> F step(Class<F> type) {
        // Step editors are child fragments of the fragment in fragment_container, so the search
        // starts there; the first fragment of the type wins, and get throws if none is attached.
        Fragment editor = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return (F) editor.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    public boolean shown(String text) {
        return find(activity.getWindow().getDecorView(), text, false) != null;
    }

    /** The button showing the text, or described by it. */
    public static View byText(View view, String text) {
        return find(view, text, true);
    }

    public static View find(View view, String text, boolean clickable) {
        // A view matches when its content description, or the text of a TextView, equals the
        // string. With clickable set, only clickable views match, while their non-clickable
        // parents are still searched.
        if ((view.isClickable() || !clickable) && (view.getContentDescription() != null && text.contentEquals(view.getContentDescription())
                || view instanceof TextView && text.contentEquals(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, clickable);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void idle() {
        // Runs the main-looper tasks due within the next 200 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    public static void waitFor(BooleanSupplier condition) {
        // The deadline counts ten seconds of wall-clock time while idle advances simulated time;
        // once the deadline has passed, the assertion fails the test with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }
}
