/*
 * Assigns a fragment's package-visible presenter field from outside the fragment.
 */
package hotline;

public final class HotlineFragmentInjector {

  public static void injectPresenter(HotlineFragment fragment, HotlinePresenter presenter) {
    fragment.presenter = presenter;
  }

}
