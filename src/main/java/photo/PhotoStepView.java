/*
 * Callbacks the photo step presenter drives: draft, step, single photo entries, loading state and
 * error messages.
 */
package photo;

import com.synotia.service.data.model.PhotoEntry;
import com.synotia.service.data.model.PhotoStep;
import com.synotia.service.data.model.ReportDraft;

/**
 * View of a photo step.
 */
public interface PhotoStepView {

    void showDraft(ReportDraft draft);

    void showStep(PhotoStep step);

    void showEntry(PhotoEntry entry);

    void setLoading(boolean loading);

    void showError(String message);
}
