/*
 * Fills LoginFragment's dependencies; AuthenticationComponent creates it with a LoginViewModule.
 */
package logininjection;

import login.LoginFragment;

public interface LoginViewComponent {

  void inject(LoginFragment loginFragment);
}
