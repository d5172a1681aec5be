/*
 * The presenter contract for the link step. LinkStepFragment reports debounced typing through
 * onSearchTextChanged and activity-result text through onStepSelected.
 */
package app.linkstep;

import base.BasePresenter;

import app.report.step2.ReportStepViewModel;

public interface LinkStepPresenter extends BasePresenter<LinkStepView> {

    void showStepDetails(ReportStepViewModel model);

    void onSearchTextChanged(ReportStepViewModel model);

    void onStepSelected(String inputText);

    void onCancelled();
}
