/*
 * Tests each kind of value step in the report screen's pager by opening a report at a step
 * position through ReportScreen, acting on the page's views, and polling the backend until the
 * saved value or status appears. Tests that need unanswered steps create a fresh installation
 * report through the repository. The other tests use seeded reports, whose step ids and positions
 * the assertions rely on. page and current resolve the fragment of the pager's current page, and
 * the find helpers walk its view tree, so they depend on the layout nesting.
 */
package com.synotia.service.feature.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.synotia.service.feature.report.ReportScreen.byText;
import static com.synotia.service.feature.report.ReportScreen.idle;
import static com.synotia.service.feature.report.ReportScreen.waitFor;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rosenberger.telematics.service.android.R;
import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.SetStep;
import com.synotia.service.data.model.StepStatus;
import com.synotia.service.data.model.TutorialType;
import com.synotia.service.data.model.ValueStep;
import com.synotia.service.data.model.WsCallOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.inputstep.InputStepFragment;
import common.DateFormats;

/** The value step types (STEP-1..STEP-6) in the report screen's pager, saved to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ValueStepsTest {

    /**
     * Replaced before each test, so every test works against the backend that its own
     * ReportScreen.start launched.
     */
    private ReportScreen screen;

    @Before
    public void startBackend() throws Exception {
        screen = ReportScreen.start();
    }

    @After
    public void stopBackend() {
        screen.stop();
    }

    @Test
    public void instructionShowsAndIsConfirmedWithoutValue() {
        // A newly created installation report, so inst-01 is not yet fulfilled before the confirm
        // tap.
        String report = newInstallReport();
        ViewPager pager = screen.openStep(report, 0);
        assertTrue(screen.shown("Safety instructions"));
        assertFalse(screen.backendStep(report, "inst-01").isTechnicianStepStatus(StepStatus.FULFILLED));
        byText(page(pager), string(R.string.button_confirm)).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        ValueStep saved = (ValueStep) screen.backendStep(report, "inst-01");
        assertTrue(saved.isTechnicianStepStatus(StepStatus.FULFILLED));
        // Confirming records the step as fulfilled with a result that carries no value.
        assertNull(saved.getResult().getValue());
    }

    @Test
    public void yesNoShowsTheSeededAnswerAndSavesTheChoice() {
        ViewPager pager = screen.openStep("r-1001", 2);
        // inst-03 in r-1001 is seeded with yes, so yes starts out selected; choosing no must clear
        // that selection.
        View yes = byText(page(pager), string(R.string.label_yes)), no = byText(page(pager), string(R.string.label_no));
        assertTrue(yes.isSelected());
        assertFalse(no.isSelected());
        no.performClick();
        idle();
        assertFalse(yes.isSelected());
        byText(page(pager), string(R.string.button_save)).performClick();
        // The choice is stored as the string "false", and after the save the pager moves on to
        // page 3.
        waitFor(() -> "false".equals(backendValue("r-1001", "inst-03")));
        waitFor(() -> pager.getCurrentItem() == 3);
    }

    @Test
    public void inputSavesTheTypedValueAndThePickedDate() {
        ViewPager pager = screen.openStep("r-1001", 3);
        // setText on the first EditText of the page stands for typing; saving sends the text as
        // the step's value.
        find(page(pager), EditText.class).setText("150");
        byText(page(pager), string(R.string.button_save)).performClick();
        waitFor(() -> "150".equals(backendValue("r-1001", "inst-04")));
        waitFor(() -> pager.getCurrentItem() == 4);

        // Page 5 holds a date input: tapping its field opens a DatePickerDialog, and its positive
        // button writes the picked date into the field.
        pager.setCurrentItem(5);
        idle();
        find(page(pager), EditText.class).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        byText(page(pager), string(R.string.button_save)).performClick();
        // The stored value begins with the picked date in year-month-day form; startsWith allows
        // for anything that follows it.
        waitFor(() -> backendValue("r-1001", "inst-06").startsWith("2026-01-15"));
        waitFor(() -> pager.getCurrentItem() == 6);
    }

    @Test
    public void singleSelectSavesTheChosenValueAndShowsItsStatus() {
        ViewPager pager = screen.openStep("r-1001", 6);
        // The indicator for page 6 must not show the fulfilled colour before the save, and must
        // show it afterwards.
        int fulfilled = ContextCompat.getColor(screen.activity, StepStatus.FULFILLED.color());
        RecyclerView indicators = screen.activity.findViewById(R.id.recycler_view_indicators);
        assertTrue(fulfilled != indicatorColor(indicators, 6));
        // Entry 1 of the spinner is the option stored as "Engine bay".
        find(page(pager), Spinner.class).setSelection(1);
        idle();
        byText(page(pager), string(R.string.button_save)).performClick();
        waitFor(() -> "Engine bay".equals(backendValue("r-1001", "inst-07")));
        waitFor(() -> pager.getCurrentItem() == 7);
        assertEquals(fulfilled, indicatorColor(indicators, 6));

        // Going back leaves the pager for the overview list, whose row 6 must show the same
        // fulfilled colour.
        screen.activity.onBackPressed();
        idle();
        RecyclerView overview = screen.activity.findViewById(R.id.recycler_view_steps);
        assertEquals(fulfilled, overviewColor(overview.getLayoutManager().findViewByPosition(6)));
    }

    @Test
    public void multiSelectSavesTheCheckedValues() {
        ViewPager pager = screen.openStep("r-1001", 7);
        // Tapping the two option labels checks both; the backend must hold them as a list in this
        // order.
        byText(page(pager), "Bracket").performClick();
        byText(page(pager), "Sealant").performClick();
        byText(page(pager), string(R.string.button_save)).performClick();
        waitFor(() -> List.of("Bracket", "Sealant").equals(((SetStep) screen.backendStep("r-1001", "inst-08")).getValues()));
        waitFor(() -> pager.getCurrentItem() == 8);
    }

    @Test
    public void unknownStepShowsReadOnly() {
        // Step 4 of r-1009 is shown read-only, with neither a save button nor a confirm button.
        ViewPager pager = screen.openStep("r-1009", 4);
        assertTrue(screen.shown("Customer signature"));
        assertNull(byText(page(pager), string(R.string.button_save)));
        assertNull(byText(page(pager), string(R.string.button_confirm)));
    }

    @Test
    public void withoutChoiceNothingIsSent() {
        String report = newInstallReport();
        ViewPager pager = screen.openStep(report, 2);
        View save = byText(page(pager), string(R.string.button_save));
        assertFalse(save.isEnabled());
        // performClick calls the click listener even on a disabled view, so this also checks that
        // the handler itself sends nothing and stays on the page.
        save.performClick();
        idle();
        assertFalse(((ValueStep) screen.backendStep(report, "inst-03")).hasResult());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void rejectedStepStaysOnThePageWithItsFeedback() {
        ViewPager pager = screen.openStep("r-1001", 3);
        // "abc" is still stored, but the backend rejects it; the page shows the rejection message
        // and the pager stays on page 3.
        find(page(pager), EditText.class).setText("abc");
        byText(page(pager), string(R.string.button_save)).performClick();
        waitFor(() -> "abc".equals(backendValue("r-1001", "inst-04")));
        waitFor(() -> screen.shown("Not a valid long value: abc"));
        assertTrue(screen.backendStep("r-1001", "inst-04").isTechnicianStepStatus(StepStatus.REJECTED));
        assertEquals(3, pager.getCurrentItem());

        pager = screen.openStep("r-1009", 2);
        // Step 2 of r-1009 carries examiner feedback, which is shown only after a tap on the
        // feedback label.
        byText(page(pager), string(R.string.label_feedback)).performClick();
        idle();
        assertTrue(screen.shown("Please check this answer again."));
    }

    @Test
    public void chosenWebServiceCallOptionIsSaved() {
        ViewPager pager = screen.openStep("r-1001", 8);
        // Two options with only display names are parsed from JSON; showOptions lists them in a
        // dialog, and tapping item 1 saves its display name as the value of inst-09.
        List<WsCallOption> options = new Gson().fromJson("[{\"displayName\":\"Cable A\"},{\"displayName\":\"Cable B\"}]",
                new TypeToken<List<WsCallOption>>() { }.getType());
        ((InputStepFragment) current(pager)).showOptions(options, true);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog's list lay out, so findViewHolderForAdapterPosition finds row 1.
        idle();
        dialog.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "Cable B".equals(backendValue("r-1001", "inst-09")));
    }

    private String newInstallReport() {
        // Creates a report from the first installation tutorial of device dev-1001 for the current
        // user and returns its id, so its steps start without answers.
        Device device = screen.app.getStatusRepository().observeDevice("dev-1001").blockingFirst();
        return screen.app.getReportDataSource().observeCreateReport(device.getProduct().getTutorials(TutorialType.INSTALLATION).get(0),
                device, screen.app.getSyncRepository().fetchCurrentUser().blockingFirst()).blockingFirst().getInsides().getReportId();
    }

    private String backendValue(String reportId, String stepId) {
        ValueStep step = (ValueStep) screen.backendStep(reportId, stepId);
        // Gives an empty string instead of calling getResult when there is no result, so waitFor
        // can keep polling.
        return step.hasResult() ? step.getResult().getValue() : "";
    }

    private String string(int id) {
        return screen.activity.getString(id);
    }

    private static Fragment current(ViewPager pager) {
        // Asks the adapter for the item at the current position; the cast assumes the pager's
        // pages are fragments.
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private static View page(ViewPager pager) {
        return current(pager).getView();
    }

    /**
     * Depth-first search for the first view of the type, the start view included, or null when
     * there is none.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int indicatorColor(RecyclerView indicators, int position) {
        View row = indicators.getLayoutManager().findViewByPosition(position);
        // The indicator row's third child carries the status colour as its background tint;
        // getDefaultColor reads the colour for the default state.
        return ViewCompat.getBackgroundTintList(((ViewGroup) row).getChildAt(2)).getDefaultColor();
    }

    private static int overviewColor(View row) {
        // Uses the same nesting as statusColor: the last child of the first line in the row's card
        // has a ColorDrawable background.
        ViewGroup line = (ViewGroup) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0);
        return ((ColorDrawable) line.getChildAt(line.getChildCount() - 1).getBackground()).getColor();
    }
}
