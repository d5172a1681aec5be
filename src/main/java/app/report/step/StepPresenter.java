/*
 * Actions the step screen forwards to its presenter: dismissing or confirming the step.
 */
package app.report.step;

import base.BasePresenter;

public interface StepPresenter extends BasePresenter<StepView> {

    void onStepDismissed();

    void onStepConfirmed();

}
