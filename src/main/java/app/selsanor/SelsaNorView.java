/*
 * Callbacks the presenter uses to drive the value step screen: error, draft, loading state and
 * step.
 */
package app.selsanor;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ValueStep;

public interface SelsaNorView {
    void showError(String message);

    void showDraft(ReportDraft draft);

    void setLoading(boolean loading);

    void showStep(ValueStep step);
}
