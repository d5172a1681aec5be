package logininjection;

/**
 * Module of the login subcomponent; the login screen's bindings all come from its parent.
 */
public class LoginViewModule {
}
