package app.inputstep;

import base.BasePresenter;
import feedback.FeedbackStep;

/**
 * Presenter of an input step: start opens the date picker of a date step, bindState saves the
 * entered value.
 */
public interface InputStepPresenter2 extends BasePresenter<InputStepView> {

    void start();

    void bindState(FeedbackStep feedback);
}
