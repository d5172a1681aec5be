/*
 * Presenter type for UnknownStepView, adding nothing beyond BasePresenter.
 */
package report.step.unknown;

import base.BasePresenter;

public interface UnknownStepPresenter extends BasePresenter<UnknownStepView> {

}
