/*
 * View contract the presenter drives: toggling loading, showing an error message and displaying a
 * draft.
 */
package app.report.overview2;

import com.synotia.service.data.model.ReportDraft;

public interface ReportOverviewView {

    void setLoading(boolean isLoading);

    void showError(final String errorMessage);

    void showDraft(ReportDraft draft);
}
