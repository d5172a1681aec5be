/*
 * Assigns the presenter field that SelsaNorFragment declares for injection.
 */
package app.selsanor;

public final class SelsaNorFragmentInjector {
    public static void injectPresenter(SelsaNorFragment instance, SelsaNorPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
