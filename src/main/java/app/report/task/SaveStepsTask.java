/*
 * Sends a cancel-diagnosis request to the repository for each given step of a report. All requests
 * are merged into one stream whose items map to empty SaveResult objects.
 */
package app.report.task;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.Step;

import app.repository.DiagnosisDataSource;

import java.util.ArrayList;
import java.util.List;

import base.BaseTask;
import io.reactivex.Observable;

public class SaveStepsTask extends BaseTask<SaveStepsTask.SaveStepsParams, SaveStepsTask.SaveResult> {

    private final DiagnosisDataSource repository;

    SaveStepsTask(DiagnosisDataSource repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<SaveResult> createObservable(SaveStepsParams params) {
        String reportId = params.draft.getInsides().getReportId();
        // One request per step; duplicate steps produce duplicate requests.
        List<Observable<Void>> saveSteps = new ArrayList<>();

        for (Step step : params.steps) {
            saveSteps.add(repository.observeCancelDiagnose(reportId, step.getStepId()));
        }

        // merge subscribes to every request at once, and an error from any of them ends the
        // stream. RxJava 2 rejects null items, so a Void source can only complete or fail.
        // Completion, not a SaveResult, is therefore the success signal. An empty step list
        // completes at once.
        return Observable.merge(saveSteps).map(this::toResult);
    }

    private SaveResult toResult(Void v) throws Exception {
        return new SaveResult();
    }

    public static class SaveStepsParams implements Params {
        final ReportDraft draft;
        final List<Step> steps;

        public SaveStepsParams(ReportDraft draft, List<Step> steps) {
            this.draft = draft;
            this.steps = steps;
        }
    }

    public class SaveResult {

    }
}
