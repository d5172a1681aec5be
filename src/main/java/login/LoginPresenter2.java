/*
 * Actions of the login screen, called from LoginFragment's footer buttons.
 */
package login;

import base.BasePresenter;

public interface LoginPresenter2 extends BasePresenter<LoginView> {

    void login();

    /** Registration. */
    void loginWithWebView();

    /** Password reminder. */
    void loginWithBrowser();
}
