/*
 * Calls the single select screen takes from its presenter: the draft and step to show, the loading
 * switch, and an error message.
 */
package app.singleselect;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ValueStep;

/**
 * View of a single select step.
 */
public interface SingleSelectView {

    void showDraft(ReportDraft draft);

    void showStep(ValueStep step);

    void setLoading(boolean loading);

    void showError(String message);
}
