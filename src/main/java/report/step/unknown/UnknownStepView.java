package report.step.unknown;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.Step;

/**
 * Unknown report step view.
 */
public interface UnknownStepView {

    /**
     * Shows a given draft.
     *
     * @param reportDraft A report draft to show.
     */
    void showReportDraft(final ReportDraft reportDraft);

    /**
     * Shows a given unknown step.
     *
     * @param step A unknown step to show.
     */
    void showStep(final Step step);

}
