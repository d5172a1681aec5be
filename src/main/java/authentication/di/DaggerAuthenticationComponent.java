/*
 * Builds the authentication screen's object graph from providers. The Builder collects an
 * ActivityModule and an AppComponent; initialize then creates the providers once in dependency
 * order, and most are wrapped in DoubleCheck, so each yields one shared instance for the
 * component's lifetime. The activity receives the shared LoginManager, and the nested login
 * subcomponent gives every LoginFragment the shared LoginPresenter. The KeyValueStore is fetched
 * from the AppComponent whenever the session store factory asks for it.
 */
package authentication.di;

import android.app.Activity;
import android.content.Context;

import com.synotia.service.feature.authentication.AuthenticationActivity;
import com.synotia.service.feature.authentication.AuthenticationActivityInjector;
import com.synotia.service.feature.authentication.login.LoginPresenter;
import com.synotia.service.feature.authentication.login.LoginPresenterFactory;

import javax.inject.Provider;

import app.di.ActivityFactory;
import app.di.ActivityModule;
import app.di.AppComponent;
import app.di.ContextFactory;
import app.di.ViewHelperFactory;
import app.session.SessionStoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.dashboard.DashboardLauncher;
import app.dashboard.DashboardLauncher_Factory;
import logininjection.LoginViewComponent;
import logininjection.LoginViewModule;
import app.auth.LoginManager;
import app.auth.LoginManagerProvider;
import login.LoginFragment;
import login.LoginFragmentInjector;
import app.prefs.KeyValueStore;
import app.ui.ViewHelper;

public final class DaggerAuthenticationComponent implements AuthenticationComponent {
  private Provider<Context> contextProvider;

  private Provider<LoginManager> serviceProvider;

  private SessionStoreFactory loginFactory;

  private ViewComponentProvider componentProvider;

  private Provider<Activity> activityProvider;

  private Provider<ViewHelper> dependencyProvider;

  private Provider<DashboardLauncher> repositoryProvider;

  private AuthenticationModuleFactory authModuleFactory;

  private Provider<LoginPresenter> loginPresenterProvider;

  private DaggerAuthenticationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created only after the providers it takes, so context and
   * componentProvider precede serviceProvider, and repositoryProvider and authModuleFactory
   * precede loginPresenterProvider.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appDependency));
    // Not cached: each get asks the AppComponent again for its KeyValueStore.
    this.componentProvider = new ViewComponentProvider(builder.activityDependency);
    this.loginFactory = SessionStoreFactory.create(componentProvider);
    // DoubleCheck makes this a single LoginManager per component, shared by activity injection
    // and, through authModuleFactory, by the presenter.
    this.serviceProvider = DoubleCheck.provider(LoginManagerProvider.create(contextProvider, loginFactory));
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.appDependency));
    this.dependencyProvider = DoubleCheck.provider(ViewHelperFactory.create(builder.appDependency, activityProvider));
    this.repositoryProvider = DoubleCheck.provider(DashboardLauncher_Factory.create(contextProvider, dependencyProvider));
    // Uncached, but it reads the cached serviceProvider, so each Authenticator it returns is that
    // same LoginManager.
    this.authModuleFactory = AuthenticationModuleFactory.create(builder.authModule, serviceProvider);
    // Cached, so every LoginFragment injected from this component shares one LoginPresenter.
    this.loginPresenterProvider = DoubleCheck.provider(LoginPresenterFactory.create(repositoryProvider, authModuleFactory));
  }

  @Override
  public void inject(AuthenticationActivity activity) {
    injectAuthenticationActivity(activity);
  }

  @Override
  public LoginViewComponent createLoginComponent(LoginViewModule loginViewModule) {
    return new LoginViewComponentImpl(loginViewModule);
  }

  /**
   * Sets the cached LoginManager as the activity's delegate; injecting again hands over the same
   * instance.
   */
  private AuthenticationActivity injectAuthenticationActivity(AuthenticationActivity instance) {
    AuthenticationActivityInjector.injectDelegate(instance, serviceProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule appDependency;

    private AuthenticationModule authModule;

    private AppComponent activityDependency;

    private Builder() {
    }

    /**
     * Stores the ActivityModule read by the context, activity and view helper providers; null
     * throws NullPointerException at once.
     */
    public Builder activity(ActivityModule appDependency) {
      this.appDependency = Preconditions.checkNotNull(appDependency);
      return this;
    }

    public Builder appComponent(AppComponent activityDependency) {
      this.activityDependency = Preconditions.checkNotNull(activityDependency);
      return this;
    }

    /**
     * Both ActivityModule and AppComponent are required, and a missing one raises
     * IllegalStateException naming its class. The authModule field has no setter, so a new
     * AuthenticationModule is always supplied here.
     */
    public AuthenticationComponent build() {
      if (appDependency == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (authModule == null) {
        this.authModule = new AuthenticationModule();
      }
      if (activityDependency == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthenticationComponent(this);
    }
  }

  /**
   * Each subcomponent reads the parent's loginPresenterProvider field, so fragments injected
   * through separate subcomponents still get the same LoginPresenter.
   */
  private final class LoginViewComponentImpl implements LoginViewComponent {
    private LoginViewModule loginViewModule;

    private LoginViewComponentImpl(LoginViewModule loginViewModule) {

      setModule(loginViewModule);
    }

    private void setModule(LoginViewModule loginViewModule) {
      this.loginViewModule = Preconditions.checkNotNull(loginViewModule);

    }

    @Override
    public void inject(LoginFragment loginView) {
      injectLoginView(loginView);
    }

    private LoginFragment injectLoginView(LoginFragment instance) {
      LoginFragmentInjector.setPresenter(instance, loginPresenterProvider.get());
      return instance;
    }

  }

  /**
   * Adapts the AppComponent's getCacheManager to a KeyValueStore provider; a null result throws
   * NullPointerException instead of reaching the session store.
   */
  private static class ViewComponentProvider implements Provider<KeyValueStore> {
    private final AppComponent component;

    ViewComponentProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public KeyValueStore get() {
      return Preconditions.checkNotNull(component.getCacheManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
