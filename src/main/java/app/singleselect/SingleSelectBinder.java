/*
 * Assigns the presenter into a SingleSelectFragment's package-visible field, replacing any earlier
 * one.
 */
package app.singleselect;

public final class SingleSelectBinder {
    public static void injectPresenter(SingleSelectFragment instance, SingleSelectPresenter presenter) {
        instance.presenter = presenter;
    }
}
