/*
 * Presenter contract that receives the filled view model when a value is ready.
 */
package app.scan;

import feedback.FeedbackViewModel;

import base.BasePresenter;

public interface ScanStepPresenter2 extends BasePresenter<ScanStepView> {

    void onResultReady(FeedbackViewModel feedbackViewModel);

    void close();
}
