/*
 * Writes the given presenter straight into the fragment's package-visible presenter field.
 */
package app.inputstep;

public final class InputStepBinder {
    public static void injectPresenter(InputStepFragment instance, InputStepPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
