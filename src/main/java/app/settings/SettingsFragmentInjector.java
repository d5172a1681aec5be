/*
 * Assigns the presenter directly to SettingsFragment's package-private field, so both classes
 * share a package.
 */
package app.settings;

public final class SettingsFragmentInjector {

    public static void injectPresenter(SettingsFragment fragment, SettingsPresenter2 presenter) {
        fragment.presenter = presenter;
    }
}
