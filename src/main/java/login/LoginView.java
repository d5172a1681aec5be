/*
 * What the login presenter drives: error toasts and revealing the buttons.
 */
package login;

public interface LoginView {

    void showError(String message);

    void hideLoading();
}
