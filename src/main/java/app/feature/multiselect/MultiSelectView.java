package app.feature.multiselect;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.SetStep;

/**
 * View for the multi select step UI
 */
public interface MultiSelectView {

    void showError(String message);

    /**
     * In MultiSelectFragment, true disables and hides submit and shows progress.
     */
    void setLoading(boolean loading);

    void showStep(SetStep step);

    void showDraft(ReportDraft draft);
}
