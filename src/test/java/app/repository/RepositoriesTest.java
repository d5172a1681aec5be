/*
 * Exercises the repositories that the application's AppComponent provides, against a BackendStub
 * server started fresh for each test. The tests cover report listing and paging, drafts and status
 * changes, device lookup, step and report submission, photo upload, user settings, diagnosis, and
 * how errors reach callers. Several tests depend on the data the server starts with and on the
 * order of their own calls.
 */
package app.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.synotia.service.ServiceApplication;
import com.synotia.service.data.model.BeaconDevice;
import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.DeviceIdentification;
import com.synotia.service.data.model.DiagnosisStatus;
import com.synotia.service.data.model.OrderType;
import com.synotia.service.data.model.PhotoEntry;
import com.synotia.service.data.model.Report;
import com.synotia.service.data.model.ReportDetails;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.ReportsOverview;
import com.synotia.service.data.model.SelectorType;
import com.synotia.service.data.model.Settings;
import com.synotia.service.data.model.StepEntry;
import com.synotia.service.data.model.StepStatus;
import com.synotia.service.data.model.TrackedObject;
import com.synotia.service.data.model.TutorialType;
import com.synotia.service.data.model.User;

import org.altbeacon.beacon.Beacon;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import app.di.AppComponent;
import app.merge.TallyList;
import app.service.FileUrls;
import exception.NoConnectionException;
import exceptions.ClientException;

/** The app's repositories, as its component builds them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    private stubs.backend.BackendStub backend;
    private AppComponent component;

    @Before
    public void startBackend() throws Exception {
        // A new server is started before every test, so data changed by one test, such as a status
        // update or settings, does not carry into the next.
        backend = stubs.backend.BackendStub.start(0);
        // Points service.api.baseUrl at the server that was just started, before the component is
        // taken from the application.
        System.setProperty("service.api.baseUrl", backend.baseUrl());
        component = ((ServiceApplication) RuntimeEnvironment.getApplication()).getComponent();
    }

    @After
    public void stopBackend() {
        // System properties are shared by the whole JVM, so the property is cleared here to keep
        // it from leaking into later tests.
        System.clearProperty("service.api.baseUrl");
        backend.stop();
    }

    @Test
    public void reportListFiltersOrdersAndPages() {
        // Asks for active reports with three statuses, newest first. The first Builder argument is
        // 1 and the second is 2.
        ListQuery.Builder query = new ListQuery.Builder(1, 2).onlyActive(true).orderType(OrderType.CREATED_TS_REVERSED)
                .reportStatuses(new ReportStatus[]{ReportStatus.IN_PROGRESS, ReportStatus.SUBMITTED, ReportStatus.REJECTED});
        TallyList<Report> first = component.getSettingsRepository().observeReports(query.build()).blockingFirst();
        assertEquals("[r-1001, r-1002]", ids(first));
        // Two reports come back and the list is not done, so more remain to fetch.
        assertFalse(first.isDone());

        query = new ListQuery.Builder(2, 2).onlyActive(true).orderType(OrderType.CREATED_TS_REVERSED)
                .reportStatuses(new ReportStatus[]{ReportStatus.IN_PROGRESS, ReportStatus.SUBMITTED, ReportStatus.REJECTED});
        // The same filters with the first argument raised to 2 return one more report. merge
        // appends it to the existing list, which now holds three and is marked done.
        first.merge(component.getSettingsRepository().observeReports(query.build()).blockingFirst());
        assertEquals("[r-1001, r-1002, r-1004]", ids(first));
        assertTrue(first.isDone());
    }

    @Test
    public void forDeviceSearchFindsTheOwnReportAndItsDraftWithTrackedObjects() {
        ReportDataSource reports = component.getSettingsRepository();
        // Narrows the search to one device, the INSTALLATION tutorial, and active reports that are
        // in progress or submitted. Only r-1001 matches.
        ListQuery query = new ListQuery.Builder(1, 0).deviceId("dev-1001").tutorialType(TutorialType.INSTALLATION)
                .onlyActive(true).reportStatuses(new ReportStatus[]{ReportStatus.IN_PROGRESS, ReportStatus.SUBMITTED}).build();
        TallyList<Report> found = reports.observeReports(query).blockingFirst();
        assertEquals("[r-1001]", ids(found));

        Device device = component.getStatusRepository().observeDevice("dev-1001").blockingFirst();
        User me = component.getSyncRepository().getCurrentUser().blockingFirst();
        // Building the draft needs the listed report, the device and the current user. The draft
        // it gives has 14 steps and is editable.
        ReportDraft draft = reports.observeReportDraft(found.getItems().get(0), device, me).blockingFirst();
        assertEquals("r-1001", draft.getInsides().getReportId());
        assertEquals(14, draft.getInsides().getStepsCount());
        assertTrue(draft.isEditable());

        // The search term is lowercase while the expected name starts with a capital, so this also
        // checks that the search does not depend on case.
        List<TrackedObject> objects = reports.observeTrackedObjects(draft, "truck").blockingFirst();
        assertEquals("[Truck HH-AB 123]", objects.stream().map(TrackedObject::getName).collect(Collectors.toList()).toString());
    }

    @Test
    public void reportDetailsThenStatusChangeShowInTheOverview() {
        ReportDataSource reports = component.getSettingsRepository();
        // Starting counts: one rejected report and one in progress.
        ReportsOverview before = reports.observeReportsOverview().blockingFirst();
        assertEquals(1, before.getRejectedNumber());
        assertEquals(1, before.getInProgressNumber());

        Report rejected = report("r-1004");
        ReportDetails details = reports.observeReportDetails(rejected).blockingFirst();
        assertEquals(ReportStatus.REJECTED, details.getStatus());
        assertEquals("Tracker T1", details.getDevice().getProduct().getName());
        User me = component.getSyncRepository().fetchCurrentUser().blockingFirst();
        ReportDraft draft = reports.observeReportDraftFromDetails(rejected, details, me).blockingFirst();
        // r-1004 is rejected, and its draft is revisable but not yet editable.
        assertTrue(draft.isRevisable());

        // The status change writes into the same draft object. Moving one report from rejected to
        // in progress takes the counts from 1/1 to 0 rejected and 2 in progress.
        reports.observeUpdateReportStatus(draft, ReportStatus.IN_PROGRESS).blockingFirst();
        assertTrue(draft.isEditable());
        ReportsOverview after = reports.observeReportsOverview().blockingFirst();
        assertEquals(0, after.getRejectedNumber());
        assertEquals(2, after.getInProgressNumber());
    }

    @Test
    public void deviceIdentificationByImeiAndDeviceDetails() {
        DeviceDataSource devices = component.getStatusRepository();
        // Looks the device up by this identifier first, then uses the device id it returns to load
        // the full device.
        DeviceIdentification identification = devices.observeDeviceIdentification("356938035643817").blockingFirst();
        assertEquals("dev-1002", identification.getDeviceId());

        Device device = devices.observeDevice(identification.getDeviceId()).blockingFirst();
        assertEquals("T1-0002", device.getSelectorValue(SelectorType.SERIAL_NO).getValue());
        assertEquals("Tracker T1", device.getProduct().getName());
        // The product of dev-1002 has exactly one REMOVAL tutorial.
        assertEquals(1, device.getProduct().getTutorials(TutorialType.REMOVAL).size());
    }

    @Test
    public void createdReportTakesStepsAndIsSubmitted() {
        ReportDataSource reports = component.getSettingsRepository();
        Device device = component.getStatusRepository().observeDevice("dev-1001").blockingFirst();
        User me = component.getSyncRepository().getCurrentUser().blockingFirst();
        // Creates a report from the first OTHER tutorial of the product of dev-1001. The new draft
        // has five steps and cannot be submitted yet.
        ReportDraft draft = reports.observeCreateReport(device.getProduct().getTutorials(TutorialType.OTHER).get(0), device, me)
                .blockingFirst();
        assertEquals(5, draft.getInsides().getStepsCount());
        assertFalse(draft.isSubmissible());

        Beacon beacon = new Beacon.Builder().setId1("f7826da6-4fa2-4e98-8024-bc5b71e0893e").setId2("1").setId3("7")
                .setRssi(-60).setBluetoothAddress("C4:7C:8D:6A:00:01").build();
        // Four step ids, each with a value of a different kind: null, a BeaconDevice built from
        // the beacon above, and two strings. A null value still leaves its step FULFILLED.
        Object[][] values = {{"chk-01", null}, {"chk-02", BeaconDevice.fromBeacon(beacon)}, {"chk-03", "3.6"}, {"chk-04", "Good"}};
        for (Object[] value : values) {
            StepEntry entry = new StepEntry((String) value[0]);
            entry.setValue(value[1]);
            // The step's status is read back from the same draft after each submit, which shows
            // that observeSubmitStep updates the draft in place.
            reports.observeSubmitStep(draft, entry).blockingFirst();
            assertEquals(StepStatus.FULFILLED, draft.getInsides().getStepById((String) value[0]).getTechnicianStepStatus());
        }
        assertTrue(draft.isSubmissible());

        reports.observeSubmitReport(draft).blockingFirst();
        assertEquals(ReportStatus.SUBMITTED, draft.getReportStatus());
        // The local draft is SUBMITTED, and so is a draft refreshed from the server, so the status
        // was stored there too.
        assertEquals(ReportStatus.SUBMITTED, reports.observeRefreshDraft(draft).blockingFirst().getReportStatus());
    }

    @Test
    public void photoUploadStoresTheCompressedFileThatFileUrlsServe() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "photo.png");
        // The test photo is written from the sample file's bytes as served by FileUrls. This makes
        // the upload's input a real PNG.
        Files.write(photo.toPath(), fetch(FileUrls.getFileUrl("f-photo-sample")));

        PhotoEntry entry = PhotoEntry.createDraftPhotoEntry(photo.getPath(), PhotoEntry.Source.FILE);
        // upload emits the same entry it was given and leaves its status COMPLETE.
        assertEquals(entry, component.getProfileRepository().upload(entry).blockingFirst());
        assertEquals(PhotoEntry.Status.COMPLETE, entry.getStatus());

        File[] compressed = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, compressed.length);
        // Exactly one compressed file is written to the external pictures folder, and the server
        // then serves those same bytes for the entry's image id.
        assertArrayEquals(Files.readAllBytes(compressed[0].toPath()), fetch(FileUrls.getFileUrl(entry.getImageId())));
        // A PNG file has the letters PNG at bytes 1 to 3, so this checks that the medium-size URL
        // also serves a PNG.
        assertEquals("PNG", new String(fetch(FileUrls.getMediumFileUrl(entry.getImageId())), 1, 3, "ISO-8859-1"));
    }

    @Test
    public void userSettingsUnitsLanguagesAndCurrentUser() {
        UserRepository users = component.getSyncRepository();
        Settings settings = users.getSettings().blockingFirst();
        assertEquals("en", settings.getLanguageCode());
        settings.setLanguageCode("de");
        settings.setAcceptSafetyInstructions(true);
        // The language change comes straight back from updateSettings. The next line checks,
        // through a new getSettings call, that the safety flag was stored as well.
        assertEquals("de", users.updateSettings(settings).blockingFirst().getLanguageCode());
        assertTrue(users.getSettings().blockingFirst().isAcceptSafetyInstructions());

        assertEquals("m", component.getNotificationRepository().getUnits().blockingFirst().get(0).getSymbol());
        assertEquals("Deutsch", component.getUserRepository().getLanguages().blockingFirst().get(1).getDisplayName());
        assertEquals("Tom Technician", users.fetchCurrentUser().blockingFirst().getFullName());
    }

    @Test
    public void diagnosisRunsToSuccessAndCanBeCancelled() {
        DiagnosisDataSource diagnoses = component.getDeviceRepository();
        // Starting the diagnosis completes without a value.
        diagnoses.observeStartDiagnose("r-1001", "inst-10").test().assertComplete();
        assertEquals(DiagnosisStatus.IN_PROGRESS, diagnoses.observeDiagnosis("r-1001", "inst-10").blockingFirst().getStatus());
        // Two polls in a row show IN_PROGRESS and then SUCCESS, so each poll moves the diagnosis
        // one status forward.
        assertEquals(DiagnosisStatus.SUCCESS, diagnoses.observeDiagnosis("r-1001", "inst-10").blockingFirst().getStatus());

        diagnoses.observeStartDiagnose("r-1001", "inst-11").test().assertComplete();
        // Cancelling right after the start leaves the diagnosis in DEFAULT.
        diagnoses.observeCancelDiagnose("r-1001", "inst-11").test().assertComplete();
        assertEquals(DiagnosisStatus.DEFAULT, diagnoses.observeDiagnosis("r-1001", "inst-11").blockingFirst().getStatus());
    }

    @Test
    public void clientErrorAndNoNetworkReachTheCallerWhileTheCachedUserStillAnswers() {
        // Fetches the current user while the network is up. getCurrentUser at the end of this test
        // relies on this call, because the network is turned off before then.
        component.getSyncRepository().fetchCurrentUser().blockingFirst();
        // An unknown device id reaches the caller as a ClientException with code 404 and the
        // server's message.
        component.getStatusRepository().observeDevice("dev-0").test()
                .assertError(e -> e instanceof ClientException && ((ClientException) e).getCode() == 404
                        && e.getMessage().equals("Device dev-0 not found"));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow reports a disconnected Wi-Fi network, so a call that needs the
        // network fails with NoConnectionException before any request is made.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        component.getNotificationRepository().getUnits().test().assertError(NoConnectionException.class);
        assertEquals("1001", component.getSyncRepository().getCurrentUser().blockingFirst().getId());
    }

    private Report report(String id) {
        // Lists reports with no filters, with the second argument 0, and picks the one with the
        // given id. Optional.get throws NoSuchElementException if no report has that id.
        ListQuery all = new ListQuery.Builder(1, 0).build();
        return component.getSettingsRepository().observeReports(all).blockingFirst().getItems().stream()
                .filter(report -> report.getReportId().equals(id)).findFirst().get();
    }

    private static String ids(TallyList<Report> reports) {
        // Gives the ids in list order in List.toString form, for example "[r-1001, r-1002]", so a
        // single equals check covers both content and order.
        return reports.getItems().stream().map(Report::getReportId).collect(Collectors.toList()).toString();
    }

    private static byte[] fetch(String url) throws Exception {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
