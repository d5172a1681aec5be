package usecase;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.Step;
import com.synotia.service.data.model.StepEntry;

import app.repository.ReportDataSource;
import base.BaseTask;
import io.reactivex.Observable;

/**
 * Base of the step save use cases: it sends a step's entry with the report (the repository updates
 * the shared draft with the answer) and emits the step as the backend now holds it.
 */
public abstract class StepSaveTask<P extends BaseTask.Params, S extends Step> extends BaseTask<P, UseCaseResult.Success<S>> {
    private final ReportDraft draft;
    private final ReportDataSource dataSource;

    protected StepSaveTask(ReportDraft draft, ReportDataSource dataSource) {
        this.draft = draft;
        this.dataSource = dataSource;
    }

    @SuppressWarnings("unchecked")
    protected Observable<UseCaseResult.Success<S>> submit(StepEntry entry, String stepId) {
        return dataSource.observeSubmitStep(draft, entry)
                .map(saved -> new UseCaseResult.Success<>((S) saved.getInsides().getStepById(stepId)));
    }
}
