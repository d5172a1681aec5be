/*
 * Callbacks the step presenter uses to update its screen: the step with its diagnoses, a single
 * diagnosis update, loading and loader state, error messages and the report draft.
 */
package app.report.step;

import androidx.annotation.NonNull;

import com.synotia.service.data.model.Diagnosis;
import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.StepWrapper;

import java.util.List;

public interface StepView {

    void showStep(@NonNull StepWrapper step, @NonNull List<Diagnosis> diagnoses);

    void addDiagnosis(@NonNull Diagnosis diagnosis);

    void setLoading(boolean isLoading);

    void setLoaderVisible(boolean isVisible);

    void showError(@NonNull String message);

    void showReportDraft(@NonNull ReportDraft reportDraft);

}
