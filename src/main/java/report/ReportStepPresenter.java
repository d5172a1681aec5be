package report;

import base.BasePresenter;

/**
 * Presenter of the start-report screen: submit creates the report draft and opens it.
 */
public interface ReportStepPresenter extends BasePresenter<ReportStepBindingBase> {

    void submit();
}
