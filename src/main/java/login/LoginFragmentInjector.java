/*
 * Assigns a LoginFragment's presenter field from outside the fragment's own code.
 */
package login;

public final class LoginFragmentInjector {

  public static void setPresenter(LoginFragment fragment, LoginPresenter2 presenter) {
    fragment.presenter = presenter;
  }

}
