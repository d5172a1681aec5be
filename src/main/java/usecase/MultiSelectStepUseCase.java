/*
 * Saves a multi select step. It builds a StepEntry keyed by the step's id and holding the chosen
 * values as a list, then passes it to StepSaveTask.submit. submit sends the entry with the
 * constructor's draft and emits the SetStep with that id in the saved report.
 */
package usecase;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.SetStep;
import com.synotia.service.data.model.StepEntry;

import java.util.List;

import app.repository.ReportDataSource;
import base.BaseTask;
import io.reactivex.Observable;

/**
 * Saves a multi select step with the chosen values and emits the step as saved.
 */
public class MultiSelectStepUseCase extends StepSaveTask<MultiSelectStepUseCase.SelectionRequest, SetStep> {

    public MultiSelectStepUseCase(ReportDraft draft, ReportDataSource dataSource) {
        super(draft, dataSource);
    }

    @Override
    protected Observable<UseCaseResult.Success<SetStep>> buildObservable(SelectionRequest request) {
        final StepEntry entry = new StepEntry(request.step.getStepId());
        // The entry takes the caller's list itself, so the list's contents at submit time are what
        // is sent.
        entry.setValues(request.values);
        return submit(entry, request.step.getStepId());
    }

    public static class SelectionRequest implements BaseTask.Params {
        final SetStep step;
        final List<String> values;

        public SelectionRequest(SetStep step, List<String> values) {
            this.step = step;
            this.values = values;
        }
    }
}
