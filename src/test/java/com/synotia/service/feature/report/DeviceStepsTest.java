/*
 * Answers the scan, tracked object, photo and remote diagnosis steps of report r-1001 (and of a
 * new dev-1002 report) through ReportScreen. click() presses a labelled button and returns the
 * activity it started for a result; answer() feeds that activity's result back. The results are
 * checked on the steps as the backend stores them. A TestScheduler replaces RxJava's computation
 * scheduler so that the diagnosis poll's pauses pass only through waitPolling. FileProvider's
 * static cache is cleared before each test. takePicture() and picture() produce JPEG bytes where
 * the camera or gallery would deliver them.
 */
package com.synotia.service.feature.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.synotia.service.feature.report.ReportScreen.byText;
import static com.synotia.service.feature.report.ReportScreen.idle;
import static com.synotia.service.feature.report.ReportScreen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rosenberger.telematics.service.android.R;
import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.DiagnosisStatus;
import com.synotia.service.data.model.LinkTrackedObjectStep;
import com.synotia.service.data.model.PhotoEntry;
import com.synotia.service.data.model.PhotoStep;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.Step;
import com.synotia.service.data.model.StepStatus;
import com.synotia.service.data.model.TutorialType;
import com.synotia.service.data.model.ValueResult;
import com.synotia.service.data.model.ValueStep;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.linkstep.LinkStepFragment;
import app.photostep.PhotoStepFragment;
import app.report.camera.ScanHelper;
import app.report.step.StepFragment;
import app.scan.ScanStepFragment;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.BackendStub;

/** The scan, tracked object, photo and remote diagnosis steps of a report, answered in the report screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStepsTest {

    private ReportScreen screen;
    private BackendStub restarted;
    /** The diagnosis poll's 2 s pauses pass when the test says so. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void startBackend() throws Exception {
        screen = ReportScreen.start();
        // Must be installed before any poll subscribes, or the poll would use a real scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // FileProvider keeps the folders it serves statically; each test has its own app folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopBackend() {
        RxJavaPlugins.reset();
        // Only the upload-error test creates a restarted backend, hence the null check.
        if (restarted != null) restarted.stop();
        screen.stop();
    }

    @Test
    public void scanStepSavesTheCodeAndThenTheCallOptionChosenForIt() {
        screen.openStep("r-1001", 1);
        ScanStepFragment scan = screen.step(ScanStepFragment.class);

        // one device's serial holds the code: that option is sent at once
        answer(click(scan, R.string.button_scan), new Intent().putExtra(ScanHelper.EXTRA_SCAN_RESULT, "t1-0001"));
        // The scanned code is matched regardless of case, and the stored value is the option's own
        // spelling.
        waitFor(() -> "T1-0001".equals(backendValue("inst-02")));

        // several: the chosen one of the list is sent
        answer(click(scan, R.string.button_scan), new Intent().putExtra(ScanHelper.EXTRA_SCAN_RESULT, "T1-000"));
        // The code "T1-000" matches several serials, so a dialog lists the options instead of
        // sending one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog options = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The scanned code itself is saved before an option is chosen.
        assertEquals("T1-000", backendValue("inst-02"));
        // Lets the dialog lay out its list before an entry is searched for.
        idle();
        ((View) ReportScreen.find(options.getWindow().getDecorView(), "T1-0002", false).getParent()).performClick();
        // The chosen option replaces the raw code and fulfils the step.
        waitFor(() -> "T1-0002".equals(backendValue("inst-02")));
        assertEquals(StepStatus.FULFILLED, screen.backendStep("r-1001", "inst-02").getTechnicianStepStatus());
    }

    @Test
    public void linkStepSuggestsSearchedObjectsSavesTheChosenOneAndTakesAScannedName() {
        screen.openStep("r-1001", 11);
        LinkStepFragment link = screen.step(LinkStepFragment.class);
        // The input is the first AutoCompleteTextView found depth-first in the fragment's view.
        AutoCompleteTextView input = first(link.getView(), AutoCompleteTextView.class);

        input.setText("hh-");
        // Typing searches the backend's objects; the suggestions arrive asynchronously, in the
        // order asserted below.
        waitFor(() -> input.getAdapter().getCount() == 2);
        assertEquals("Truck HH-AB 123", input.getAdapter().getItem(0));
        assertEquals("Trailer HH-XY 77", input.getAdapter().getItem(1));

        input.setText("Trailer HH-XY 77");
        click(link, R.string.button_save);
        // The saved value is whatever text the input holds when Save is pressed.
        waitFor(() -> "Trailer HH-XY 77".equals(backendValue("inst-13")));

        answer(click(link, R.string.button_scan), new Intent().putExtra(ScanHelper.EXTRA_SCAN_RESULT, "Truck HH-AB 123"));
        idle();
        // A scanned name is put into the input rather than saved at once.
        assertEquals("Truck HH-AB 123", input.getText().toString());
    }

    @Test
    public void photoStepUploadsCameraAndGalleryPhotosSavesThemAndRemovesOne() throws Exception {
        screen.openStep("r-1001", 10);
        PhotoStepFragment photo = screen.step(PhotoStepFragment.class);

        Intent camera = click(photo, R.string.button_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to the URI the app supplied and answers with no data, so the app must
        // read the file itself.
        takePicture(camera, 0x2E7D32);
        waitFor(() -> photos("inst-12").size() == 1);

        Intent gallery = click(photo, R.string.button_gallery);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The gallery's content URI serves JPEG bytes registered with the shadow content resolver.
        shadowOf(screen.activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture(0x1565C0)));
        answer(gallery, new Intent().setData(picked));
        waitFor(() -> photos("inst-12").size() == 2);
        assertEquals(StepStatus.FULFILLED, screen.backendStep("r-1001", "inst-12").getTechnicianStepStatus());

        ViewGroup entries = photo.getView().findViewById(R.id.dynamic_layout_photos);
        waitFor(() -> entries.getChildCount() == 2);
        // each entry shows its picture, loaded from the stand-in's files
        for (int i = 0; i < 2; i++) {
            // Child 2 of each entry's content is taken to be the picture, so the assertion depends
            // on that order.
            ImageView picture = (ImageView) ((ViewGroup) entries.getChildAt(i).findViewById(R.id.content)).getChildAt(2);
            waitFor(() -> picture.getDrawable() != null);
        }
        // Deleting the first entry must leave the second one's image, which proves the right entry
        // was removed.
        String kept = photos("inst-12").get(1).getImageId();
        byText(entries.getChildAt(0), screen.activity.getString(R.string.label_delete)).performClick();
        waitFor(() -> photos("inst-12").size() == 1);
        assertEquals(kept, photos("inst-12").get(0).getImageId());
    }

    @Test
    public void requestStepPollsEachDiagnosisReloadsTheDraftAndDismissingCancels() {
        screen.openStep("r-1001", 9);
        StepFragment request = screen.step(StepFragment.class);

        // dismissed while the first diagnosis is in progress: the device stops, nothing is stored
        ViewGroup cards = request.getView().findViewById(R.id.dynamic_layout_steps);
        click(request, R.string.button_confirm);
        // The first card's progress bar shows once the first diagnosis is running.
        waitFor(() -> first(cards.getChildAt(0), ProgressBar.class).getVisibility() == View.VISIBLE);
        click(request, R.string.button_dismiss);
        View confirm = byText(request.getView(), screen.activity.getString(R.string.button_confirm));
        // After dismissing, Confirm must be visible and enabled again and the loader hidden before
        // the check.
        waitFor(() -> confirm.isShown() && confirm.isEnabled() && !request.getView().findViewById(R.id.progress_loader).isShown());
        // Dismissing cancels the diagnosis, so its status returns to DEFAULT.
        assertEquals(DiagnosisStatus.DEFAULT, diagnosis("inst-10"));

        click(request, R.string.button_confirm);
        // Each check moves the clock on by 2 s; the first step is fulfilled before the second.
        waitPolling(() -> backendStatus("inst-11") == StepStatus.FULFILLED);
        assertEquals(StepStatus.FULFILLED, backendStatus("inst-10"));
        // a card per step, and the draft reloaded: the header counts the step as done
        assertEquals(2, cards.getChildCount());
        // The header reads the reloaded draft, so it counts the step as done.
        waitFor(() -> screen.shown("8 of 13 steps done"));
    }

    @Test
    public void diagnosisPollStopsAtTheFirstFailure() {
        // dev-1002's connection is suspended: its device does not answer
        Device device = screen.app.getStatusRepository().observeDevice("dev-1002").blockingFirst();
        // A new report for dev-1002 from its first INSTALLATION tutorial, so this test does not
        // touch r-1001.
        ReportDraft created = screen.app.getReportDataSource().observeCreateReport(
                device.getProduct().getTutorials(TutorialType.INSTALLATION).get(0), device,
                screen.app.getSyncRepository().fetchCurrentUser().blockingFirst()).blockingFirst();
        String reportId = created.getInsides().getReportId();
        screen.openStep(reportId, 9);
        StepFragment request = screen.step(StepFragment.class);

        click(request, R.string.button_confirm);
        waitPolling(() -> screen.shown("No answer from the device, its connection is SUSPENDED"));
        // The first diagnosis is rejected, and the second never gets a result or leaves DEFAULT.
        assertEquals(StepStatus.REJECTED, screen.backendStep(reportId, "inst-10").getTechnicianStepStatus());
        assertNull(((ValueStep) screen.backendStep(reportId, "inst-11")).getResult());
        assertEquals(DiagnosisStatus.DEFAULT, screen.app.getRequestDataSource().observeDiagnosis(reportId, "inst-11").blockingFirst().getStatus());
    }

    @Test
    public void uploadErrorMarksTheEntryForRetry() throws Exception {
        screen.openStep("r-1001", 10);
        PhotoStepFragment photo = screen.step(PhotoStepFragment.class);
        // The port is kept so the restarted backend can be reached at the base URL the app already
        // uses.
        int port = screen.backend.port();
        screen.backend.stop();

        Intent camera = click(photo, R.string.button_camera);
        takePicture(camera, 0xC62828);
        ViewGroup entries = photo.getView().findViewById(R.id.dynamic_layout_photos);
        String retry = screen.activity.getString(R.string.button_retry);
        // When the upload fails, the entry stays in the list and offers Retry.
        waitFor(() -> entries.getChildCount() == 1 && byText(entries.getChildAt(0), retry).getVisibility() == View.VISIBLE);

        restarted = BackendStub.start(port);
        byText(entries.getChildAt(0), retry).performClick();
        // Retrying against the restarted backend stores the photo.
        waitFor(() -> photos("inst-12").size() == 1);
    }

    // ---- helpers ----

    /** Clicks the fragment's button with that label and returns the activity it started, if any. */
    private Intent click(Fragment fragment, int label) {
        byText(fragment.getView(), screen.activity.getString(label)).performClick();
        idle();
        // Returns null when the button started nothing, for example Save or Confirm.
        IntentForResult started = shadowOf(screen.activity).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    /** The started screen (the device's camera, gallery or the scan-code screen) answers. */
    private void answer(Intent started, Intent result) {
        assertNotNull(started);
        // Delivers RESULT_OK and the data to the activity, which routes it to the fragment that
        // started the request.
        shadowOf(screen.activity).receiveResult(started, Activity.RESULT_OK, result);
        idle();
    }

    private String backendValue(String stepId) {
        Step step = screen.backendStep("r-1001", stepId);
        // Tracked-object steps keep their own result type. Every other step is cast to ValueStep,
        // so any other step type fails here.
        ValueResult result = step instanceof LinkTrackedObjectStep ? ((LinkTrackedObjectStep) step).getResult() : ((ValueStep) step).getResult();
        return result == null ? null : result.getValue();
    }

    private StepStatus backendStatus(String stepId) {
        return screen.backendStep("r-1001", stepId).getTechnicianStepStatus();
    }

    private List<PhotoEntry> photos(String stepId) {
        List<PhotoEntry> photos = ((PhotoStep) screen.backendStep("r-1001", stepId)).getPhotos();
        // A step without photos yields an empty list, so size() can be checked before the first
        // upload.
        return photos == null ? List.of() : photos;
    }

    private DiagnosisStatus diagnosis(String stepId) {
        return screen.app.getRequestDataSource().observeDiagnosis("r-1001", stepId).blockingFirst().getStatus();
    }

    /** Waits while the poll's pauses pass. */
    private void waitPolling(BooleanSupplier condition) {
        waitFor(() -> {
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            return condition.getAsBoolean();
        });
    }

    private static <V extends View> V first(View view, Class<V> type) {
        // Searches depth-first, checking the view itself before its children; it returns null when
        // nothing matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The device's camera writes its picture where the intent's content URI points (the app's pictures folder) and answers. */
    private void takePicture(Intent camera, int rgb) throws Exception {
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The file is named after the URI's last path segment in the app's external pictures
        // folder, where the content URI resolves.
        Files.write(new File(screen.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(), picture(rgb));
        // The camera answers without data, as the app reads the file itself.
        answer(camera, null);
    }

    /** A picture as the device's camera or gallery gives it. */
    private static byte[] picture(int rgb) throws Exception {
        // A 320 by 240 image filled with one colour and encoded as JPEG through ImageIO.
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(rgb));
        graphics.fillRect(0, 0, 320, 240);
        graphics.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        return bytes.toByteArray();
    }
}
