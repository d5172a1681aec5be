/*
 * Refreshes a report draft through the repository, then picks a StepWrapper out of the refreshed
 * draft. The wrapper it picks is the one matching the first step of the wrapper passed in. Each
 * draft the repository emits becomes one StepWrapperResult holding the wrapper from the fresh
 * data, not the one passed in.
 */
package app.report.task;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ReportInsides;
import com.synotia.service.data.model.Step;
import com.synotia.service.data.model.StepWrapper;

import app.repository.ReportDataSource;

import java.util.ArrayList;
import java.util.List;

import base.BaseTask;
import io.reactivex.Observable;

public class LoadStepWrapperTask extends BaseTask<LoadStepWrapperTask.LoadStepWrapperParams, LoadStepWrapperTask.StepWrapperResult> {

    private final ReportDataSource repository;

    LoadStepWrapperTask(ReportDataSource repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<StepWrapperResult> createObservable(LoadStepWrapperParams params) {
        // The lambda captures params, so every emitted draft is matched against the same requested
        // wrapper.
        return repository.observeRefreshDraft(params.draft).map(d -> selectStepWrapper(params, d));
    }

    /**
     * params.stepWrapper must be non-null. Only its step list is used, never the wrapper object
     * itself.
     */
    private StepWrapperResult selectStepWrapper(LoadStepWrapperParams params, ReportDraft draft) throws Exception {
        ArrayList<Step> steps = params.stepWrapper.getSteps();

        // A wrapper with no steps has no id to match. The result then carries null, and
        // getStepWrapper callers must handle that.
        if (steps == null || steps.isEmpty()) {
            return new StepWrapperResult(null);
        }

        List<StepWrapper> wrappedSteps = draft.getInsides().getWrappedSteps();
        // The match rests on the first step's id alone. Two wrappers sharing a first step id would
        // resolve to the same index.
        int index = ReportInsides.indexOfStepWrapper(wrappedSteps, steps.get(0).getStepId());

        return new StepWrapperResult(wrappedSteps.get(index));
    }

    public static class LoadStepWrapperParams implements Params {
        final ReportDraft draft;
        final StepWrapper stepWrapper;

        public LoadStepWrapperParams(ReportDraft draft, StepWrapper stepWrapper) {
            this.draft = draft;
            this.stepWrapper = stepWrapper;
        }
    }

    public class StepWrapperResult {
        final StepWrapper stepWrapper;

        public StepWrapperResult(StepWrapper stepWrapper) {
            this.stepWrapper = stepWrapper;
        }

        public StepWrapper getStepWrapper() {
            return stepWrapper;
        }
    }
}
