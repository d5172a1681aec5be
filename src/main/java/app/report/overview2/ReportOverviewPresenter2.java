/*
 * Presenter contract for the overview: it receives step selections with their position and
 * wrapper, and back presses.
 */
package app.report.overview2;

import base.BasePresenter;

import com.synotia.service.data.model.StepWrapper;

public interface ReportOverviewPresenter2 extends BasePresenter<ReportOverviewView> {

    void onStepSelected(int position, StepWrapper wrapper);

    void onBackPressed();
}
