/*
 * Saves a link tracked object step. It builds a StepEntry keyed by the step's id and holding the
 * string value, then passes it to StepSaveTask.submit. submit sends the entry with the draft given
 * to the constructor and emits the step that has the same id in the saved report.
 */
package usecase;

import com.synotia.service.data.model.LinkTrackedObjectStep;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepEntry;

import app.repository.ReportDataSource;
import base.BaseTask;
import io.reactivex.Observable;

/**
 * Saves a link tracked object step with the chosen or typed object and emits the step as saved.
 */
public class LinkTrackedObjectStepInteractor extends StepSaveTask<LinkTrackedObjectStepInteractor.Params, LinkTrackedObjectStep> {

    public LinkTrackedObjectStepInteractor(ReportDraft draft, ReportDataSource dataSource) {
        super(draft, dataSource);
    }

    @Override
    protected Observable<UseCaseResult.Success<LinkTrackedObjectStep>> buildObservable(Params params) {
        final StepEntry entry = new StepEntry(params.step.getStepId());
        // The same id is passed to submit below, so that submit picks this step out of the saved
        // report.
        entry.setValue(params.value);
        return submit(entry, params.step.getStepId());
    }

    public static class Params implements BaseTask.Params {
        final LinkTrackedObjectStep step;
        final String value;

        public Params(LinkTrackedObjectStep step, String value) {
            this.step = step;
            this.value = value;
        }
    }
}
