package steps;

import androidx.databinding.BaseObservable;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepWrapper;

/**
 * The remote diagnosis step and its report draft: the step's diagnoses can be confirmed or
 * dismissed while the draft is editable.
 */
public class StepDataHolder extends BaseObservable {

    private StepWrapper step;

    private ReportDraft draft;

    public void setStep(StepWrapper step) {
        this.step = step;
        notifyPropertyChanged(42);
    }

    public ReportDraft getDraft() {
        return draft;
    }

    public void setReportDraft(ReportDraft draft) {
        this.draft = draft;
        notifyPropertyChanged(42);
    }

    public boolean isActionAvailable() {
        return step != null && draft != null && draft.isEditable();
    }
}
