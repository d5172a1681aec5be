package usecase;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepEntry;
import com.synotia.service.data.model.ValueStep;

import app.repository.ReportDataSource;
import base.BaseTask;
import io.reactivex.Observable;

/**
 * Saves a value step (input, yes/no, instruction, scan, single select) with its value, or with
 * none, and emits the step as saved. The other step presenters know it under their own names.
 */
public class StepInteractor extends StepSaveTask<StepInteractor.Params, ValueStep>
        implements InstructionStepInteractor, ScanUseCase, SelectStepUseCase {

    public StepInteractor(ReportDraft draft, ReportDataSource dataSource) {
        super(draft, dataSource);
    }

    @Override
    protected Observable<UseCaseResult.Success<ValueStep>> buildObservable(Params params) {
        final StepEntry entry = new StepEntry(params.step.getStepId());
        entry.setValue(params.value);
        return submit(entry, params.step.getStepId());
    }

    public static class Params implements BaseTask.Params {
        final ValueStep step;
        final String value;

        public Params(ValueStep step, String value) {
            this.step = step;
            this.value = value;
        }
    }
}
