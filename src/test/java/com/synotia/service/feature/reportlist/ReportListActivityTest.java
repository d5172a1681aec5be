/*
 * Runs ReportListActivity under Robolectric against a BackendStub server. Before each test the
 * server starts on a free port and the service.api.baseUrl system property points the app at it;
 * after each test the property is cleared and the server stopped. Tests open the screen with a
 * ReportListFilter through open and read the list with rows, which binds fresh view holders
 * through the adapter and flattens their visible texts. They change server data behind the
 * screen's back with call. Results arrive asynchronously, so waitUntil alternates short sleeps
 * with idling the main looper until a condition holds, then asserts it.
 */
package com.synotia.service.feature.reportlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.rosenberger.telematics.service.android.R;
import com.synotia.service.ServiceApplication;
import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ReportStatus;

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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.backend.BackendStub;

/** The report list through its activity, component and presenter against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportListActivityTest {

    /**
     * Compared by name against the component of the intent the list starts.
     */
    private static final String REPORT_ACTIVITY = "com.synotia.service.feature.report.ReportActivity";
    /**
     * Extra under which the started intent carries the Parceler-wrapped draft that openFirstReport
     * unwraps.
     */
    private static final String EXTRA_REPORT_DRAFT = "com.rosenberger.telematics.service.android.EXTRA_REPORT_DRAFT";

    private final Context context = RuntimeEnvironment.getApplication();
    private BackendStub backend;
    private ActivityController<ReportListActivity> controller;
    private ReportListActivity activity;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the OS pick a free port, so each test gets its own freshly seeded server.
        backend = BackendStub.start(0);
        System.setProperty("service.api.baseUrl", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        // Cleared before stopping, so a later test cannot pick up this test's URL.
        System.clearProperty("service.api.baseUrl");
        backend.stop();
    }

    @Test
    public void list1_firstPageShowsTheFilteredReportsWithStatusDeviceDatesAndPeople() {
        open(ReportListFilter.reportListWithStatuses(ReportStatus.all()));

        List<String> rows = rows();
        assertEquals(4, rows.size());
        // The pipes are escaped because "|" is alternation in a regex, and the date is matched
        // only as digits and slashes.
        assertTrue(rows.get(0), rows.get(0).matches("Tracker T1 \\| \\d+/\\d+/\\d+ \\| T1-0001 \\| 356938035643809 \\| North Fleet"
                + " \\| Name: \\| Installation v3 \\| Type: \\| Installation \\| Status: \\| In progress"));
        assertTrue(rows.get(2), rows.get(2).contains("Examiner: | Erika Examiner | Name: | Removal v2 | Type: | Removal | Status: | Rejected"));
        assertTrue(rows.get(3), rows.get(3).startsWith("Gateway G2"));
    }

    @Test
    public void list2_scrollingToTheEndLoadsTheNextPageUntilThereIsNone() throws Exception {
        // Twenty new in-progress reports plus the one seeded in-progress report give 21 matches,
        // one more than the first page holds.
        for (int i = 0; i < 20; i++) {
            call("POST", "service/devices/dev-1002/reports", "{\"tutorialId\":\"tut-install\"}");
        }
        open(ReportListFilter.reportListWithStatus(ReportStatus.IN_PROGRESS));
        RecyclerView list = activity.findViewById(R.id.recycler_view_reports);
        assertEquals(20, rows().size());
        // 21 items are the 20 report rows plus the loading footer row, which rows() skips.
        assertEquals(21, list.getAdapter().getItemCount());

        // Position 20 is the footer, and bringing it into view makes the list ask for the next
        // page.
        list.scrollToPosition(20);
        waitUntil(() -> rows().size() == 21);
        assertTrue(rows().get(20).contains("Installation v3"));
        // the last page came: no loading row, so nothing more is asked for
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void list3_searchReloadsWithTheQueryAndClearingReloadsWithout() {
        open(ReportListFilter.reportListWithStatuses(ReportStatus.all()));
        SearchView search = activity.findViewById(R.id.search_view);

        // Submitting the query reloads from the server, and only one report matches "gateway".
        search.setQuery("gateway", true);
        waitUntil(() -> rows().size() == 1);
        assertTrue(rows().get(0).contains("Gateway installation v1"));

        // Clearing the text without submitting still reloads, now without a query, back to all 4
        // reports.
        search.setQuery("", false);
        waitUntil(() -> rows().size() == 4);
    }

    @Test
    public void list4_openingAReportLoadsItsDetailsAndDraftThenOpensTheReportScreen() {
        open(ReportListFilter.reportListWithStatus(ReportStatus.IN_PROGRESS));

        // The first in-progress row is r-1001, and its draft comes back from the started intent's
        // extra.
        ReportDraft draft = openFirstReport();
        assertEquals("r-1001", draft.getInsides().getReportId());
        assertEquals(14, draft.getInsides().getStepsCount());
        assertTrue(draft.isEditable());
        // The opening dialog shown on the click is dismissed once the report screen has been
        // started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void list5_onReturnTheOpenedReportIsRefreshedAndLeavesWhenItsStatusNoLongerMatches() throws Exception {
        open(ReportListFilter.reportListWithStatus(ReportStatus.IN_PROGRESS));
        openFirstReport();
        // Changes the status on the server only; the list learns of it when it is resumed.
        call("PATCH", "service/reports/r-1001/SUBMITTED", null);

        returnToList();
        // SUBMITTED no longer matches the IN_PROGRESS filter, and r-1001 was its only row, so the
        // list ends up empty.
        waitUntil(() -> rows().isEmpty());
    }

    @Test
    public void list6_addReportStartsDeviceIdentification() {
        open(ReportListFilter.reportListWithStatuses(ReportStatus.all()));
        Menu menu = optionsMenu();

        // onOptionsItemSelected returns true only when the screen handled the item itself.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.menu_add_report)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.synotia.service.feature.identifydevice.IdentifyDeviceActivity", started.getComponent().getClassName());
        // No extras, so identification starts without a preselected device.
        assertNull(started.getExtras());
    }

    @Test
    public void list7_deviceHistoryListsThatDevicesClosedReports() {
        // blockingFirst waits on the test thread for the repository's first emission of the seeded
        // device.
        Device device = ((ServiceApplication) context).getComponent().getStatusRepository().observeDevice("dev-1001").blockingFirst();
        controller = Robolectric.buildActivity(ReportListActivity.class, ReportListActivity.createIntentWithMenu(context,
                "History", ReportListFilter.deviceReportHistory(device), ReportListMenu.REPORT_HISTORY)).setup();
        activity = controller.get();
        // The history filter keeps only this device's two closed reports.
        waitUntil(() -> rows().size() == 2);

        assertEquals("History", activity.getTitle().toString());
        assertTrue(rows().get(0).contains("Yearly check v1 | Type: | Other | Status: | Submitted"));
        assertTrue(rows().get(1).contains("Removal v2 | Type: | Removal | Status: | Rejected"));
        // The REPORT_HISTORY menu inflates no items, so no add-report action is offered here.
        assertEquals(0, optionsMenu().size());
    }

    @Test
    public void aReportStillMatchingStaysWithItsNewStatus() throws Exception {
        open(ReportListFilter.reportListWithStatuses(ReportStatus.all()));
        openFirstReport();
        call("PATCH", "service/reports/r-1001/SUBMITTED", null);

        returnToList();
        // With all statuses in the filter the report still matches, so it stays with its new
        // status as the row's last text.
        waitUntil(() -> rows().get(0).endsWith("Submitted"));
        assertEquals(4, rows().size());
    }

    @Test
    public void failuresCloseTheDialogAndKeepTheList() {
        open(ReportListFilter.reportListWithStatus(ReportStatus.IN_PROGRESS));
        // Stopping the server after the first page makes every later request fail.
        backend.stop();

        row(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitUntil(() -> !dialog.isShowing());
        // The failed open closes its dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("tracker", true);
        // A fixed wait of 20 rounds, because a failed search leaves nothing visible to wait for.
        idle(20);
        // The single in-progress row loaded before the failure is still shown.
        assertEquals(1, rows().size());
    }

    /**
     * setup() runs create, start and resume; the list becoming visible is taken as the first page
     * having arrived.
     */
    private void open(ReportListFilter filter) {
        controller = Robolectric.buildActivity(ReportListActivity.class, ReportListActivity.createIntent(context, "Reports", filter)).setup();
        activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_reports);
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
    }

    /** Clicks the first row; the opening dialog shows until the report screen is started. */
    private ReportDraft openFirstReport() {
        row(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(REPORT_ACTIVITY, started.getComponent().getClassName());
        return Parcels.unwrap(started.getParcelableExtra(EXTRA_REPORT_DRAFT));
    }

    /** The report screen was started without a request code, so the list only goes away and comes back. */
    private void returnToList() {
        // The report screen was started without a request code, so no result comes back; stopping
        // and restarting alone imitates leaving the list and coming back to it.
        controller.pause().stop();
        controller.restart().resume();
    }

    private Menu optionsMenu() {
        // A PopupMenu supplies a real Menu to inflate into without an action bar on the screen.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /** Each report row's texts, joined by " | ", bound through the list's own adapter. */
    private List<String> rows() {
        RecyclerView list = activity.findViewById(R.id.recycler_view_reports);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The adapter's view types are layout ids, so the loading footer is recognised by its
            // layout.
            if (list.getAdapter().getItemViewType(i) != R.layout.row_loader_footer) {
                // substring(3) drops the leading " | " of the first text, e.g. " | Tracker T1 | …"
                // becomes "Tracker T1 | …"; each row needs at least one visible TextView, else the
                // empty string makes substring throw.
                rows.add(texts(row(i)).substring(3));
            }
        }
        return rows;
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_reports);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A new holder is created and bound on each call, regardless of which views the
        // RecyclerView has laid out, so any position can be read or clicked through the listeners
        // set while binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String texts(View view) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return "";
        // TextView subclasses such as Button also end the descent here and add their text.
        if (view instanceof TextView) return " | " + ((TextView) view).getText();
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            // Children are visited depth-first, so texts appear in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private void call(String method, String path, String json) throws Exception {
        // OkHttp rejects a null body for POST and PATCH, so a missing JSON is sent as an empty
        // body; a GET would be rejected because it carries a body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json == null ? "" : json);
        // Paths are relative, with no leading slash, because baseUrl ends in /api/.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + path).method(method, body).build()).execute()) {
            // The response's toString puts the code and URL into the failure message.
            assertTrue(response.toString(), response.isSuccessful());
        }
    }

    private static void waitUntil(BooleanSupplier condition) {
        // At most 250 rounds of a 20 ms sleep plus a looper idle, so at least about 5 s before
        // giving up.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) idle(1);
        // Checked once more, so a condition still false after the last round fails the test.
        assertTrue(condition.getAsBoolean());
    }

    private static void idle(int times) {
        for (int i = 0; i < times; i++) {
            try {
                // The sleep gives background threads time to finish network calls and post their
                // results to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption becomes an assertion failure, so the test fails instead of going
                // on half-idled.
                throw new AssertionError(e);
            }
            // Runs the tasks posted to the main looper so far, which is where results reach the
            // views.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
