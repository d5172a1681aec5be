package app.feature.multiselect;

import base.BasePresenter;

import report.step.value2.SetStepValuesViewModel;

/**
 * Presenter for the multi select step UI
 */
public interface MultiSelectPresenter extends BasePresenter<MultiSelectView> {

    /**
     * Takes the same SetStepValuesViewModel type that the fragment binds as its action model.
     */
    void setNavigator(SetStepValuesViewModel navigator);
}
