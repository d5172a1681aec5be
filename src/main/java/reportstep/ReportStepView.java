package reportstep;

import com.synotia.service.data.model.CyveTiaStep;
import com.synotia.service.data.model.ReportDraft;

import stepstatus.StepListModel;

/**
 * View of a step that the app carries out itself: it shows the step, the state of the run, the
 * report draft and errors.
 */
public interface ReportStepView {

    void showStep(CyveTiaStep step);

    void showStatus(StepListModel status);

    void showDraft(ReportDraft draft);

    void showError(String message);
}
