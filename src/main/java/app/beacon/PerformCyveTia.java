/*
 * Waits for one of the beacons listed by a step to be accepted as that step's value. Beacons from
 * the BeaconSource are deduplicated by Bluetooth address and turned into BeaconDevice values. Each
 * one is submitted as a StepEntry to the ReportDataSource, and the step is read back from the
 * draft that comes back. The first result whose technician status is FULFILLED is emitted and the
 * stream completes. If none arrives within 30 seconds, the stream fails with
 * BEACON_DIAGNOSIS_TIMEOUT.
 */
package app.beacon;

import android.util.Log;

import com.synotia.service.data.model.BeaconDevice;
import com.synotia.service.data.model.CyveTiaStep;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.Step;
import com.synotia.service.data.model.StepEntry;
import com.synotia.service.data.model.StepStatus;

import errors.ErrorCondition;
import errors.ErrorConditionException;
import app.repository.BeaconSource;
import app.repository.ReportDataSource;
import base.BaseTask;

import org.altbeacon.beacon.Beacon;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

public class PerformCyveTia extends BaseTask<PerformCyveTia.Params, PerformCyveTia.CyveTiaResult> {
    /**
     * Only observeBeacons is called on it, with the UUIDs parsed from the step.
     */
    private final BeaconSource draftRepository;

    private final ReportDataSource stepRepository;
    /**
     * The draft every entry is submitted against; results are read from the draft the repository
     * returns, not from this one.
     */
    private final ReportDraft reportDraft;

    PerformCyveTia(BeaconSource draftRepository, ReportDataSource stepRepository, ReportDraft reportDraft) {
        this.draftRepository = draftRepository;
        this.stepRepository = stepRepository;
        this.reportDraft = reportDraft;
    }

    /**
     * Returns null when the step is missing or is not a CyveTiaStep.
     */
    private CyveTiaResult toCyveTia(Step step) {
        if (step == null)
            return null;
        return (step instanceof CyveTiaStep) ? new CyveTiaResult((CyveTiaStep) step) : null;
    }

    private CyveTiaResult resolveStep(Params params, ReportDraft reportDraft) throws Exception {
        String stepId = params.step.getStepId();
        return toCyveTia(reportDraft.getInsides().getStepById(stepId));
    }

    private ObservableSource<CyveTiaResult> submitDevice(final Params params, BeaconDevice device) throws Exception {
        // One entry per device, keyed by the step id and holding the BeaconDevice as its value.
        StepEntry stepEntry = new StepEntry(params.step.getStepId());
        stepEntry.setValue(device);

        // The step is looked up again in the returned draft, so the result carries its status
        // after submission.
        // The request runs on the io scheduler, since the devices arrive on the main thread.
        return this.stepRepository.observeSubmitStep(this.reportDraft, stepEntry).subscribeOn(Schedulers.io()).map(report -> resolveStep(params, report));
    }

    /**
     * Only the technician status counts; a step read back with any other status is dropped, and
     * the stream waits for the next device.
     */
    private static boolean isFulfilled(CyveTiaResult beaconResult) throws Exception {
        return (beaconResult.step.getTechnicianStepStatus() == StepStatus.FULFILLED);
    }

    @Override
    protected Observable<CyveTiaResult> buildObservable(final Params params) {
        // Built eagerly, but it emits its error only if the timeout switches to it.
        Observable<CyveTiaResult> timeoutObservable = Observable.error(new ErrorConditionException(ErrorCondition.BEACON_DIAGNOSIS_TIMEOUT));

        List<UUID> uuids = new ArrayList<>();
        // Strings that are not valid UUIDs are logged and skipped; for example, two values with
        // one malformed give a one-element list, not an error.
        for (String uuidString : params.step.getFillingInformation().getAvailableValues()) {
            try {
                uuids.add(UUID.fromString(uuidString));
            } catch (IllegalArgumentException e) {
                Log.e("PerformCyveTia", "Could not parse UUID provided: " + uuidString, e);
            }
        }

        // The timeout only ever sees fulfilled results, so it counts from subscription. For
        // beacons A, A, B, A is submitted once and B once; if only B reads back FULFILLED, B is
        // emitted, and take(1) then disposes the scan and any pending submissions.
        return this.draftRepository.observeBeacons(uuids)
                .distinct(Beacon::getBluetoothAddress)
                .map(BeaconDevice::fromBeacon)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(device_id -> submitDevice(params, device_id))
                .filter(PerformCyveTia::isFulfilled)
                .take(1L)
                .timeout(30L, TimeUnit.SECONDS, timeoutObservable);
    }

    public static class Params implements BaseTask.Params {
        /**
         * The step being performed: its id keys each submission and look-up, and its filling
         * information lists the beacon UUIDs.
         */
        final Step step;

        public Params(Step step) {
            this.step = step;
        }
    }

    public static class CyveTiaResult {
        /**
         * The step as read back after submission, carrying its updated technician status.
         */
        final CyveTiaStep step;

        public CyveTiaResult(CyveTiaStep step) {
            this.step = step;
        }

        public CyveTiaStep getStep() {
            return this.step;
        }
    }
}
