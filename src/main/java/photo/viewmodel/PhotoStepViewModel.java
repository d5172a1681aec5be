/*
 * View model for a photo step that adds a lock flag and a photo count to the shared step view
 * model and sends data-binding change notices when they change.
 */
package photo.viewmodel;

import com.synotia.service.data.model.PhotoStep;
import com.synotia.service.data.model.ReportDraft;

import steps.BaseStepViewModel;

public class PhotoStepViewModel extends BaseStepViewModel<PhotoStep> {

    private boolean locked;
    private PhotoStep step;

    public boolean isComplete() {
        return super.isValid() && !locked;
    }

    @Override
    public void setReportDraft(ReportDraft reportDraft) {
        super.setReportDraft(reportDraft);
        notifyPropertyChanged(43);
    }

    public int getPhotoCount() {
        // Needs setStep first; step stays null until then.
        return step.getPhotos().size();
    }


    public void setLocked(boolean locked) {
        this.locked = locked;
        notifyPropertyChanged(42);
    }

    public void setStep(PhotoStep step) {
        super.setStep(step);
        this.step = step;
        notifyChange();
    }
}
