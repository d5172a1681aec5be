/*
 * Dagger component that wires the dashboard's presenters, router and helpers and injects them into
 * DashboardFragment and DashboardActivity. The Builder collects an ActivityModule, an AppComponent
 * and an AuthenticationModule. initialize then creates the providers in dependency order and wraps
 * most of them in DoubleCheck.provider, so each of those hands out one instance per component.
 * injectDashboardView gives the fragment the shared DashboardPresenter. injectDashboardActivity
 * builds a new NavigationDrawerPresenter on every call and sets the shared DashboardRouter, the
 * same router the DashboardPresenter holds.
 */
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
import app.helper.DrawerHelper;
import app.navigation2.AppNavigator;
import app.navigation2.NavigatorFactory;
import app.prefs.KeyValueStore;
import app.repository.ReportDataSource;
import app.retry.RetryModule;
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
import dashboard.DashboardModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import report.dashboard.DashboardFragment;
import report.dashboard.DashboardPresenterBinder;
import router.DashboardRouter;

public final class DashboardComponent implements DashboardInjector {
    private Provider<Context> contextProvider;

    private Provider<ViewHelper> navigationProvider;

    private Provider<Activity> activityProvider;

    /**
     * Holds the memoized AppNavigator, which every NavigationDrawerPresenter of this component
     * receives.
     */
    private Provider<AppNavigator> stepRepositoryProvider;

    /**
     * The AuthenticationModule from the Builder; it is used only to build each Authenticator.
     */
    private AuthenticationModule networkModule;

    private Provider<LoginManager> connectionProvider;

    private Provider<ErrorMapper> eventProvider;

    /**
     * The parent AppComponent; the sync repository and the ad manager are read from it each time a
     * drawer presenter is built.
     */
    private AppComponent appModule;

    private Provider<DashboardPresenter> dashboardPresenterProvider;

    /**
     * Memoized DashboardRouter, shared by the activity and the DashboardPresenter.
     */
    private Provider<DashboardRouter> beaconProvider;

    private SessionStoreFactory dependencyHolder;

    private RepositoryProvider repositoryProvider;

    private SettingsProvider settingsProvider;

    private OverviewLoaderFactory dashboardComponent;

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

    /**
     * Builds a new use case on each call; checkNotNull throws NullPointerException with this
     * message if the AppComponent returns null.
     */
    private UserSettingsUseCase provideNavigationView() {
        return UserSettingsUseCaseFactory.create(Preconditions.checkNotNull(this.appModule.getSyncRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private LogoutUseCase provideNavigationOwner() {
        return LogoutUseCaseFactory.create(Preconditions.checkNotNull(this.appModule.getSyncRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Nothing here is cached: each call builds new settings and logout use cases and a new
     * Authenticator. The ErrorMapper and AppNavigator come from memoized providers, so every
     * drawer presenter of this component shares those two.
     */
    private NavigationDrawerPresenter createNavigationDrawerPresenter() {
        return NavigationDrawerPresenterFactory.create(provideNavigationView(), provideNavigationOwner(), provideNetworkClient(), this.eventProvider.get(), this.stepRepositoryProvider.get(), Preconditions.checkNotNull(this.appModule.getAdManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Order matters, because each create call captures the provider objects held at that moment.
     * contextProvider must be set before everything that depends on it, activityProvider before
     * the ViewHelper, and the ViewHelper before the navigator and router; otherwise a factory
     * would receive null.
     */
    private void initialize(final Builder builder) {
        this.appModule = Builder.getDashboardModule(builder);
        this.networkModule = Builder.getAppDependencies(builder);
        // Context, Activity and ViewHelper all come from the ActivityModule that
        // Builder.getNetworkModule returns.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(Builder.getNetworkModule(builder)));
        // Reads the KeyValueStore from the AppComponent on every get. Unlike most providers here,
        // it is not passed through DoubleCheck.provider.
        SettingsProvider settingsProvider = new SettingsProvider(Builder.getDashboardModule(builder));
        this.settingsProvider = settingsProvider;
        SessionStoreFactory sessionStoreFactory = SessionStoreFactory.create(settingsProvider);
        this.dependencyHolder = sessionStoreFactory;
        // Created once through DoubleCheck, so every Authenticator built by provideNetworkClient
        // gets this same LoginManager.
        this.connectionProvider = DoubleCheck.provider(LoginManagerProvider.create(this.contextProvider, sessionStoreFactory));
        Provider<ErrorMapper> errorMapperProvider = DoubleCheck.provider(ErrorMapperFactory.create(this.contextProvider));
        this.eventProvider = errorMapperProvider;
        Provider<Activity> activityProvider = DoubleCheck.provider(ActivityFactory.create(Builder.getNetworkModule(builder)));
        this.activityProvider = activityProvider;
        Provider<ViewHelper> viewHelperProvider = DoubleCheck.provider(ViewHelperFactory.create(Builder.getNetworkModule(builder), activityProvider));
        this.navigationProvider = viewHelperProvider;
        this.stepRepositoryProvider = DoubleCheck.provider(NavigatorFactory.create(this.contextProvider, viewHelperProvider));
        // Navigator and router both receive the memoized ViewHelper, so they act on the same
        // instance.
        this.beaconProvider = DoubleCheck.provider(RouterFactory.create(this.contextProvider, this.navigationProvider));
        RepositoryProvider repositoryProvider = new RepositoryProvider(Builder.getDashboardModule(builder));
        this.repositoryProvider = repositoryProvider;
        // The overview loader reaches the ReportDataSource through RepositoryProvider, which
        // queries the AppComponent on every get.
        OverviewLoaderFactory overviewLoaderFactory = OverviewLoaderFactory.create(repositoryProvider);
        this.dashboardComponent = overviewLoaderFactory;
        // Memoized, so repeated fragment injections within one component receive the same
        // DashboardPresenter.
        this.dashboardPresenterProvider = DoubleCheck.provider(DashboardPresenterFactory.create(overviewLoaderFactory, this.beaconProvider));
    }

    private DashboardActivity injectDashboardActivity2(DashboardActivity instance) {
        // Each injected activity gets its own drawer presenter.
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

    /**
     * The static getters let initialize read the private fields; they map by type, not by name.
     */
    public static final class Builder {
        private ActivityModule dashboardModule;

        private AuthenticationModule networkModule;

        private AppComponent appDependencies;

        private Builder() {
        }

        /**
         * Returns the ActivityModule.
         */
        static ActivityModule getNetworkModule(Builder builder) {
            return builder.dashboardModule;
        }

        static AppComponent getDashboardModule(Builder builder) {
            return builder.appDependencies;
        }

        static AuthenticationModule getAppDependencies(Builder builder) {
            return builder.networkModule;
        }

        public Builder activity(ActivityModule activityModule) {
            this.dashboardModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appDependencies = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder dashboardModule(DashboardModule dashboardModule) {
            Preconditions.checkNotNull(dashboardModule);
            return this;
        }

        public Builder drawerHelper(DrawerHelper drawerHelper) {
            Preconditions.checkNotNull(drawerHelper);
            return this;
        }

        @Deprecated
        public Builder setLegacyModule(LegacyModule legacyModule) {
            Preconditions.checkNotNull(legacyModule);
            return this;
        }

        @Deprecated
        public Builder setLegacyRetryModule(RetryModule retryModule) {
            Preconditions.checkNotNull(retryModule);
            return this;
        }

        /**
         * Nothing else assigns networkModule, so the component always uses this default. A missing
         * ActivityModule or AppComponent throws IllegalStateException naming the class, before any
         * provider is built.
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
     * Reads getSettingsRepository from the AppComponent on every get without memoizing it, and
     * throws NullPointerException with the message if it gets null.
     */
    private static class RepositoryProvider implements Provider<ReportDataSource> {
        private final AppComponent component;

        RepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ReportDataSource get() {
            return Preconditions.checkNotNull(this.component.getSettingsRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SettingsProvider implements Provider<KeyValueStore> {
        private final AppComponent component;

        SettingsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public KeyValueStore get() {
            return Preconditions.checkNotNull(this.component.getCacheManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
