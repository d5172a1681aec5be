/*
 * Assigns the presenter directly into the fragment's package-visible field during injection.
 */
package report.step.unknown;

public final class UnknownStepFragmentInjector {
  public static void setPresenter(UnknownStepFragment instance, UnknownStepPresenter presenter) {
    instance.presenter = presenter;
  }
}
