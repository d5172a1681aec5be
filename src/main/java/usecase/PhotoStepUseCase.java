/*
 * Saves a photo step. It builds a StepEntry keyed by the step's id and holding the given photo
 * entries, then passes it to StepSaveTask.submit. submit sends the entry with the constructor's
 * draft and emits the PhotoStep with that id in the saved report.
 */
package usecase;

import com.synotia.service.data.model.PhotoEntry;
import com.synotia.service.data.model.PhotoStep;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepEntry;

import java.util.List;

import app.repository.ReportDataSource;
import base.BaseTask;
import io.reactivex.Observable;

/**
 * Saves a photo step with its photo entries and emits the step as saved.
 */
public class PhotoStepUseCase extends StepSaveTask<PhotoStepUseCase.PhotoStepLoadRequest, PhotoStep> {

    public PhotoStepUseCase(ReportDraft draft, ReportDataSource dataSource) {
        super(draft, dataSource);
    }

    @Override
    protected Observable<UseCaseResult.Success<PhotoStep>> buildObservable(PhotoStepLoadRequest request) {
        final StepEntry entry = new StepEntry(request.step.getStepId());
        // The list of PhotoEntry objects is attached as given, and the step id is reused below so
        // the saved step can be found again.
        entry.setPhotoEntries(request.photos);
        return submit(entry, request.step.getStepId());
    }

    public static class PhotoStepLoadRequest implements BaseTask.Params {
        final PhotoStep step;
        final List<PhotoEntry> photos;

        public PhotoStepLoadRequest(PhotoStep step, List<PhotoEntry> photos) {
            this.step = step;
            this.photos = photos;
        }
    }
}
