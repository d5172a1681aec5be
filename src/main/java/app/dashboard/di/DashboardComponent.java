package app.dashboard.di;

import android.app.Activity;
import android.content.Context;

import app.auth.LoginManager;
import app.auth.LoginManagerProvider;
import app.di.ActivityFactory;
import app.di.ActivityModule;
import app.di.AppComponent;
import app.di.ContextFactory;
import app.di.ViewHelperFactory;
import app.drawer.DrawerPresenterInjector;
import app.error.ErrorMapper;
import app.error.ErrorMapperFactory;
import app.navigation2.AppNavigator;
import app.navigation2.NavigatorFactory;
import app.prefs.KeyValueStore;
import app.repository.ReportDataSource;
import app.retry.RetryModule;
import app.routing.Router;
import app.routing.RouterFactory;
import app.session.SessionStoreFactory;
import app.ui.ViewHelper;
import authentication.Authenticator;
import authentication.di.AuthenticationModule;
import authentication.di.AuthenticationModuleFactory;
import com.synotia.service.feature.dashboard.DashboardActivity;
import com.synotia.service.feature.dashboard.DashboardActivityInjector;
import com.synotia.service.feature.dashboard.DashboardPresenter;
import com.synotia.service.feature.dashboard.DashboardPresenterFactory;
import com.synotia.service.feature.dashboard.OverviewLoaderFactory;
import com.synotia.service.feature.navigationdrawer.LogoutUseCase;
import com.synotia.service.feature.navigationdrawer.LogoutUseCaseFactory;
import com.synotia.service.feature.navigationdrawer.NavigationDrawerPresenter;
import com.synotia.service.feature.navigationdrawer.NavigationDrawerPresenterFactory;
import com.synotia.service.feature.navigationdrawer.UserSettingsUseCase;
import com.synotia.service.feature.navigationdrawer.UserSettingsUseCaseFactory;
import l8.a_2;
import report.dashboard.DashboardFragment;
import report.dashboard.DashboardPresenterBinder;

/**
 * Wires the dashboard screen and its navigation drawer from an ActivityModule, an AppComponent and
 * an AuthenticationModule. Field names do not match the types they hold, so go by the declared
 * types.
 */
public final class DashboardComponent implements DashboardInjector {
    private a_2<Context> contextProvider;

    private a_2<ViewHelper> navigationProvider;

    private a_2<Activity> activityProvider;

    private a_2<AppNavigator> stepRepositoryProvider;

    private AuthenticationModule networkModule;

    private a_2<LoginManager> connectionProvider;

    private a_2<ErrorMapper> eventProvider;

    private AppComponent appModule;

    private a_2<DashboardPresenter> dashboardPresenterProvider;

    private a_2<Router> beaconProvider;

    private SessionStoreFactory dependencyHolder;

    private RepositoryProvider repositoryProvider;

    private SettingsProvider settingsProvider;

    private OverviewLoaderFactory dashboardComponent;

    /**
     * All providers are set up once here. Later injection only calls get on them.
     */
    private DashboardComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private Authenticator provideNetworkClient() {
        // Builds the Authenticator from the AuthenticationModule and the LoginManager current at
        // call time.
        return AuthenticationModuleFactory.proxyProvideAuthenticator(this.networkModule, this.connectionProvider.get());
    }

    private UserSettingsUseCase provideNavigationView() {
        return UserSettingsUseCaseFactory.create(r7.b_2.b(this.appModule.getSyncRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private LogoutUseCase provideNavigationOwner() {
        return LogoutUseCaseFactory.create(r7.b_2.b(this.appModule.getSyncRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private NavigationDrawerPresenter createNavigationDrawerPresenter() {
        // A new drawer presenter, with new use cases and a new NetworkClient, is created on every
        // activity injection.
        return NavigationDrawerPresenterFactory.create(provideNavigationView(), provideNavigationOwner(), provideNetworkClient(), this.eventProvider.get(), this.stepRepositoryProvider.get(), r7.b_2.b(this.appModule.getAdManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final Builder builder) {
        // The Builder getter names are crossed. getDashboardModule returns the AppComponent,
        // getAppDependencies returns the AuthenticationModule, and getNetworkModule returns the
        // ActivityModule.
        this.appModule = Builder.getDashboardModule(builder);
        this.networkModule = Builder.getAppDependencies(builder);
        // The context provider must exist before the login manager, error mapper, navigator and
        // router providers below, because they all take it.
        this.contextProvider = r7.a_2.a(ContextFactory.create(Builder.getNetworkModule(builder)));
        // Reads the KeyValueStore from the AppComponent on every get. Unlike most providers here,
        // it is not passed through r7.a_2.a.
        SettingsProvider settingsProvider = new SettingsProvider(Builder.getDashboardModule(builder));
        this.settingsProvider = settingsProvider;
        SessionStoreFactory sessionStoreFactory = SessionStoreFactory.create(settingsProvider);
        this.dependencyHolder = sessionStoreFactory;
        this.connectionProvider = r7.a_2.a(LoginManagerProvider.create(this.contextProvider, sessionStoreFactory));
        a_2<ErrorMapper> errorMapperProvider = r7.a_2.a(ErrorMapperFactory.create(this.contextProvider));
        this.eventProvider = errorMapperProvider;
        // The activity provider comes before the ViewHelper provider, which in turn feeds both the
        // navigator and the router.
        a_2<Activity> activityProvider = r7.a_2.a(ActivityFactory.create(Builder.getNetworkModule(builder)));
        this.activityProvider = activityProvider;
        a_2<ViewHelper> viewHelperProvider = r7.a_2.a(ViewHelperFactory.create(Builder.getNetworkModule(builder), activityProvider));
        this.navigationProvider = viewHelperProvider;
        this.stepRepositoryProvider = r7.a_2.a(NavigatorFactory.create(this.contextProvider, viewHelperProvider));
        this.beaconProvider = r7.a_2.a(RouterFactory.create(this.contextProvider, this.navigationProvider));
        // Source for the overview loader. The dashboard presenter needs both this and the router
        // provider, so it is created last.
        RepositoryProvider repositoryProvider = new RepositoryProvider(Builder.getDashboardModule(builder));
        this.repositoryProvider = repositoryProvider;
        OverviewLoaderFactory overviewLoaderFactory = OverviewLoaderFactory.create(repositoryProvider);
        this.dashboardComponent = overviewLoaderFactory;
        this.dashboardPresenterProvider = r7.a_2.a(DashboardPresenterFactory.create(overviewLoaderFactory, this.beaconProvider));
    }

    private DashboardActivity injectDashboardActivity2(DashboardActivity instance) {
        // The drawer presenter is set before the router.
        DrawerPresenterInjector.setPresenter(instance, createNavigationDrawerPresenter());
        DashboardActivityInjector.injectRouter(instance, this.beaconProvider.get());
        return instance;
    }

    private DashboardFragment injectDashboardPresenterInto(DashboardFragment instance) {
        DashboardPresenterBinder.bindPresenter(instance, this.dashboardPresenterProvider.get());
        return instance;
    }

    @Override
    public void injectDashboardView(DashboardFragment dashboardFragment) {
        injectDashboardPresenterInto(dashboardFragment);
    }

    @Override
    public void injectDashboardActivity(DashboardActivity dashboardActivity) {
        injectDashboardActivity2(dashboardActivity);
    }

    public static final class Builder {
        private ActivityModule dashboardModule;

        private AuthenticationModule networkModule;

        private AppComponent appDependencies;

        private Builder() {
        }

        static ActivityModule getNetworkModule(Builder builder) {
            return builder.dashboardModule;
        }

        static AppComponent getDashboardModule(Builder builder) {
            return builder.appDependencies;
        }

        static AuthenticationModule getAppDependencies(Builder builder) {
            return builder.networkModule;
        }

        public Builder setDashboardModule(ActivityModule activityModule) {
            this.dashboardModule = r7.b_2.a(activityModule);
            return this;
        }

        public Builder setAppDependencies(AppComponent appComponent) {
            this.appDependencies = r7.b_2.a(appComponent);
            return this;
        }

        @Deprecated
        public Builder setLegacyModule(LegacyModule legacyModule) {
            r7.b_2.a(legacyModule);
            return this;
        }

        @Deprecated
        public Builder setLegacyRetryModule(RetryModule retryModule) {
            r7.b_2.a(retryModule);
            return this;
        }

        /**
         * Only the AuthenticationModule has a default. There is no setter for it, so every
         * component gets a new one. ActivityModule and AppComponent are required, and a missing
         * one fails with IllegalStateException naming its class.
         */
        public DashboardInjector build() {
            if (this.networkModule == null)
                this.networkModule = new AuthenticationModule();
            if (this.dashboardModule == null)
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            if (this.appDependencies == null)
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            return new DashboardComponent(this);
        }
    }

    /**
     * Calls AppComponent.getSettingsRepository on every get.
     */
    private static class RepositoryProvider implements a_2<ReportDataSource> {
        private final AppComponent component;

        RepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ReportDataSource get() {
            return r7.b_2.b(this.component.getSettingsRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Calls AppComponent.getCacheManager on every get.
     */
    private static class SettingsProvider implements a_2<KeyValueStore> {
        private final AppComponent component;

        SettingsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public KeyValueStore get() {
            return r7.b_2.b(this.component.getCacheManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
