/*
 * Declares the authentication injection entry points: filling an AuthenticationActivity, and
 * creating a login subcomponent from a LoginViewModule.
 */
package authentication.di;

import com.synotia.service.feature.authentication.AuthenticationActivity;

import logininjection.LoginViewComponent;
import logininjection.LoginViewModule;

public interface AuthenticationComponent {

  LoginViewComponent createLoginComponent(LoginViewModule module);

  void inject(AuthenticationActivity activity);
}
