/*
 * Binds a yes/no step to the UI, with result null while unanswered, true for yes and false for no.
 * The setters store the answer and raise change notifications so that bound views refresh.
 */
package app.valuestep;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.synotia.service.data.model.ReportDraft;
import com.synotia.service.data.model.ValueStep;

import app.util.StringUtils;

import steps.BaseStepViewModel;

public class ValueStepViewModel extends BaseStepViewModel<ValueStep> {
    private ValueStep step;

    private Boolean result;

    public boolean isAnswered() {
        return super.isValid() && hasStoredResult();
    }

    private boolean hasStoredResult() {
        return result != null;
    }

    public boolean isResultYes() {
        return result != null && result;
    }

    public boolean isResultNo() {
        return result != null && !result;
    }

    public boolean hasErrorMessage(){
        return !StringUtils.isNullOrEmpty(getErrorMessage());
    }

    /**
     * bindStep must have run first, since step is null until then.
     */
    public String getErrorMessage() {
        return step.getFillingInformation().getExceptionMessage();
    }

    public void bindStep(final ValueStep step) {
        super.setStep(step);
        this.step = step;

        // Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" gives
        // false. With no stored result, any earlier value is kept.
        if (step.hasResult())
            result = Boolean.parseBoolean(step.getResult().getValue());

        notifyChange();
    }

    @Override
    @CallSuper
    public void setReportDraft(@Nullable final ReportDraft reportData) {
        super.setReportDraft(reportData);
        // force updates
        notifyPropertyChanged(43);
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(final boolean result) {
        updateResult(result);

        notifyPropertyChanged(36);
    }

    /**
     * Stores the negation, so passing true records no.
     */
    public void setResultInverted(final boolean result) {
        updateResult(!result);

        notifyPropertyChanged(44);
    }

    /**
     * Each setter raises this shared notification as well as its own property id.
     */
    private void updateResult(final boolean result) {
        this.result = result;

        // force updates
        notifyPropertyChanged(43);
    }
}
