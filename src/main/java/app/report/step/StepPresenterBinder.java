/*
 * Writes the step presenter into the fragment's package-private field directly, as injection
 * would.
 */
package app.report.step;

public final class StepPresenterBinder {

  public static void bindPresenter(StepFragment target, StepPresenter value) {
    target.presenter = value;
  }

}
