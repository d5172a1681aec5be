package report.step.value;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ValueStep;

/**
 * Report step view to display a single {@link ValueStep}.
 */
public interface ReportStepView {

    /**
     * Shows a given error.
     *
     * @param error The error to shows.
     */
    void showError(final String error);

    /**
     * Shows the given draft.
     *
     * @param reportDraft A report draft to show.
     */
    void showReportDraft(final ReportDraft reportDraft);

    /**
     * Shows the given value step.
     *
     * @param valueStep A value step to show.
     */
    void showValueStep(ValueStep valueStep);

    /**
     * Sets the view to the loading state.
     *
     * @param isLoading TRUE if the loading action should be displayed.
     */
    void setLoading(boolean isLoading);
}
