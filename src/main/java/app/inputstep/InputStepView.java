package app.inputstep;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ValueStep;
import com.synotia.service.data.model.WsCallOption;

import java.util.List;

/**
 * View of an input step.
 */
public interface InputStepView {

    void showDraft(ReportDraft draft);

    void showStep(ValueStep step);

    /**
     * Shows the values the server offers for the entered one; afterSave tells whether a save has
     * just ended.
     */
    void showOptions(List<WsCallOption> options, boolean afterSave);

    void showDatePicker();

    void setLoading(boolean loading);

    void showError(String message);
}
