package report.step.value;

import base.BasePresenter;
import valuestepmodel.ValueStepViewModel;

/**
 * The fragment registers this presenter with its activity and hands it to the layout binding.
 */
public interface ReportStepPresenter extends BasePresenter<ReportStepView> {

    /**
     * Sets a value step hold by a {@link ValueStepViewModel}.
     *
     * @param draftStore A value step hold by a {@link ValueStepViewModel}
     */
    void setDraftStore(ValueStepViewModel draftStore);

}
