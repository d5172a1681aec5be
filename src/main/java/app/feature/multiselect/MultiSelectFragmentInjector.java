/*
 * Sets the fragment's package-private presenter field from outside the fragment.
 */
package app.feature.multiselect;

public final class MultiSelectFragmentInjector {

  public static void injectPresenter(
      MultiSelectFragment instance, MultiSelectPresenter presenter) {
    instance.presenter = presenter;
  }

}
