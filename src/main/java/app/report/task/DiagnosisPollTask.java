/*
 * Runs the diagnoses of a report's steps one after another, in list order. For each step it first
 * asks the repository to start the diagnosis. It then polls that step's diagnosis every two
 * seconds until the status leaves IN_PROGRESS. Each polled Diagnosis is tagged with its Step and
 * emitted as a DiagnosisResult. The whole stream ends after the first FAIL.
 */
package app.report.task;

import com.synotia.service.data.model.Diagnosis;
import com.synotia.service.data.model.DiagnosisStatus;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.Step;

import app.repository.DiagnosisDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.BaseTask;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class DiagnosisPollTask extends BaseTask<DiagnosisPollTask.DiagnosisPollParams, DiagnosisPollTask.DiagnosisResult> {

    private final DiagnosisDataSource repository;

    DiagnosisPollTask(DiagnosisDataSource repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<DiagnosisResult> createObservable(DiagnosisPollParams params) {
        // The draft's insides must be non-null; the report id is read once and shared by every
        // step.
        String reportId = params.draft.getInsides().getReportId();
        List<Observable<Diagnosis>> startDiagnoses = new ArrayList<>();

        for (Step step : params.steps) {
            // Observable.just(step) emits once, so each poll yields one Diagnosis paired with its
            // step. repeatWhen then resubscribes to observeDiagnosis. takeUntil emits the first
            // non-IN_PROGRESS item and completes. For example, IN_PROGRESS, IN_PROGRESS, DONE
            // gives three emissions.
            Observable<Diagnosis> loadDiagnosis = repository.observeDiagnosis(reportId, step.getStepId())
                .zipWith(Observable.just(step), DiagnosisPollTask::withStep)
                .repeatWhen(DiagnosisPollTask::withTimeout)
                .takeUntil(DiagnosisPollTask::isFinished);

            // ignoreElements drops whatever the start call emits. andThen subscribes to polling
            // only after the start call completes, so a failed start ends the stream before that
            // step is polled.
            startDiagnoses.add(repository.observeStartDiagnose(reportId, step.getStepId()).ignoreElements().andThen(loadDiagnosis));
        }

        // concat starts the next step only after the previous step's polling completes. takeUntil
        // passes the FAIL item through and then ends, so later steps never start. An empty step
        // list completes with no items.
        return Observable.concat(startDiagnoses).takeUntil(DiagnosisPollTask::hasFailed).map(this::toResult);
    }

    private static Diagnosis withStep(Diagnosis d, Step s) throws Exception {
        d.setStep(s);

        return d;
    }

    /**
     * Delaying the completion signals by two seconds is what spaces one poll from the next.
     */
    private static ObservableSource withTimeout(Observable o) throws Exception {
        return o.delay(2L, TimeUnit.SECONDS);
    }

    private static boolean isFinished(Diagnosis d) throws Exception {
        return d.getStatus() != DiagnosisStatus.IN_PROGRESS;
    }

    private static boolean hasFailed(Diagnosis d) throws Exception {
        return d.getStatus() == DiagnosisStatus.FAIL;
    }

    private DiagnosisResult toResult(Diagnosis d) throws Exception {
        return new DiagnosisResult(d);
    }

    public static class DiagnosisPollParams implements Params {
        final ReportDraft draft;
        final List<Step> steps;

        public DiagnosisPollParams(ReportDraft draft, List<Step> steps) {
            this.draft = draft;
            this.steps = steps;
        }
    }

    /**
     * As an inner class, each result keeps a reference to the task that created it.
     */
    public class DiagnosisResult {
        final Diagnosis diagnosis;

        public DiagnosisResult(Diagnosis diagnosis) {
            this.diagnosis = diagnosis;
        }

        public Diagnosis getDiagnosis() {
            return diagnosis;
        }
    }
}
