/*
 * Assigns the presenter directly into the fragment's package-visible field during injection.
 */
package report.step.value;

public final class ReportStepFragmentInjector {
  public static void setPresenter(ReportStepFragment instance, ReportStepPresenter presenter) {
    instance.presenter = presenter;
  }
}
