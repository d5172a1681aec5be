package app.report.di;

import app.report.header.ReportHeaderFragment;
import app.report.overview.ReportOverviewFragment;
import reportstep.ReportStepInjector;
import reportstep.StepModule;

import com.synotia.service.feature.report.ReportActivity;
import com.synotia.service.feature.report.reporteditor.ReportEditorFragment;

/**
 * Injection entry points for the report screen. createStepComponent returns a new child injector
 * on every call, one per StepModule.
 */
public interface ReportInjector {
  void injectReportHeader(ReportHeaderFragment reportHeaderFragment);

  void injectReportActivity(ReportActivity reportActivity);

  void injectReportEditor(ReportEditorFragment reportEditorFragment);

  ReportStepInjector createStepComponent(StepModule stepModule);

  void injectReportOverview(ReportOverviewFragment reportOverviewFragment);
}
