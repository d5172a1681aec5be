/*
 * Injection contract for the report screen: three fragments and the activity are injected
 * directly, and createStepComponent returns a separate ReportStepInjector for step fragments,
 * built from a StepModule.
 */
package app.report.di;

import app.report.overview.ReportOverviewFragment;
import reportstep.ReportStepInjector;
import reportstep.StepModule;

import com.synotia.service.feature.report.ReportActivity;
import com.synotia.service.feature.report.reporteditor.ReportEditorFragment;

public interface ReportInjector {
  void injectHeader(ReportOverviewFragment reportHeaderFragment);

  void injectActivity(ReportActivity reportActivity);

  void injectEditor(ReportEditorFragment reportEditorFragment);

  ReportStepInjector createStepComponent(StepModule stepModule);

  void injectOverview(app.report.overview2.ReportOverviewFragment reportOverviewFragment);
}
