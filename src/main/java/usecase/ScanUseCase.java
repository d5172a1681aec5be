package usecase;

import com.synotia.service.data.model.ValueStep;

import io.reactivex.observers.DisposableObserver;

/**
 * The value step save (StepInteractor) under the name its presenter uses.
 */
public interface ScanUseCase {

    void execute(StepInteractor.Params params, DisposableObserver<UseCaseResult.Success<ValueStep>> observer);

    void dispose();

    class Params extends StepInteractor.Params {
        public Params(ValueStep step, String value) {
            super(step, value);
        }
    }
}
