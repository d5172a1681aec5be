/*
 * Builds the settings dependency graph from an AppComponent and an ActivityModule, both of which
 * the nested builder requires. initialize wires each Provider field in dependency order, and every
 * provider it wraps with DoubleCheck hands out one shared instance per component. inject asks the
 * cached presenter provider for its instance and assigns it to the fragment.
 */
package settings;

import android.app.Activity;
import android.content.Context;

import com.synotia.service.feature.settings.SettingsActivity;
import com.synotia.service.feature.settings.SettingsPresenter;
import com.synotia.service.feature.settings.SettingsPresenterFactory;
import com.synotia.service.feature.settings.SettingsUpdaterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.ActivityFactory;
import app.di.ActivityModule;
import app.di.AppComponent;
import app.di.ContextFactory;
import app.di.ViewControllerFactory;
import app.di.ViewHelperFactory;
import javax.inject.Provider;
import locale.LocaleManager;
import app.repository.LanguageRepository;
import app.repository.UnitDataSource;
import app.repository.UserRepository;
import app.settings.SettingsFragment;
import app.settings.SettingsFragmentInjector;
import settingsview.SettingsUseCaseFactory;
import navigation.SettingsNavigator;
import storage.SettingsRepositoryFactory;
import app.ui.DataSource;
import app.ui.ViewHelper;

public final class SettingsComponent implements SettingsInjector {

    private Provider<Context> appContextProvider;

    private Provider<Activity> activityProvider;

    private Provider<ViewHelper> apiProvider;

    private Provider<DataSource> userProvider;

    private RepositoryProvider deviceProvider;

    private Provider<SettingsNavigator> repositoryProvider;

    private ApiProvider viewProvider;

    private UserProvider contextProvider;

    private Provider<SettingsPresenter> presenterProvider;

    private ReportFactoryProvider dependencyProvider;

    private SettingsUseCaseFactory settingsModuleProvider;

    private SettingsUpdaterFactory settingsStoreProvider;


    /**
     * Reached only through SettingsComponentBuilder.build, which has already checked that both
     * parts are set.
     */
    private SettingsComponent(SettingsComponentBuilder builder) {
        initialize(builder);
    }

    public static SettingsComponentBuilder builder() {
        return new SettingsComponentBuilder();
    }

    /**
     * Order matters: each provider is created before any factory that takes it. For example,
     * activityProvider must exist before userProvider and apiProvider, and both feed
     * repositoryProvider; reordering these lines would pass null fields into the factories.
     */
    private void initialize(SettingsComponentBuilder builder) {
        // These three wrappers call the AppComponent on every get, with no caching, and are shared
        // by the two settings factories below.
        this.deviceProvider = new RepositoryProvider(SettingsComponentBuilder.getDependencies(builder));
        this.viewProvider = new ApiProvider(SettingsComponentBuilder.getDependencies(builder));
        this.contextProvider = new UserProvider(SettingsComponentBuilder.getDependencies(builder));
        this.settingsModuleProvider = SettingsUseCaseFactory.create(deviceProvider, viewProvider, contextProvider);
        this.settingsStoreProvider = SettingsUpdaterFactory.create(deviceProvider);
        // DoubleCheck.provider keeps the first instance created and returns it on every later get
        // for this component's lifetime.
        this.appContextProvider = DoubleCheck.provider(ContextFactory.create(SettingsComponentBuilder.getParentComponent(builder)));
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(SettingsComponentBuilder.getParentComponent(builder)));
        this.userProvider = DoubleCheck.provider(ViewControllerFactory.create(SettingsComponentBuilder.getParentComponent(builder), activityProvider));
        this.apiProvider = DoubleCheck.provider(ViewHelperFactory.create(SettingsComponentBuilder.getParentComponent(builder), activityProvider));
        this.repositoryProvider = DoubleCheck.provider(SettingsRepositoryFactory.create(appContextProvider, userProvider, apiProvider));
        this.dependencyProvider = new ReportFactoryProvider(SettingsComponentBuilder.getDependencies(builder));
        // Because this provider is cached, every fragment injected through this component receives
        // the same presenter instance.
        this.presenterProvider = DoubleCheck.provider(SettingsPresenterFactory.create(settingsModuleProvider, settingsStoreProvider, repositoryProvider, dependencyProvider));
    }

    @Override
    public void inject(SettingsFragment repairAssistantFragment) {
        injectPresenter(repairAssistantFragment);
    }

    @Override
    public void injectActivity(SettingsActivity activity) {

    }

    /**
     * Returns the same fragment it was given, after its presenter field is set.
     */
    private SettingsFragment injectPresenter(SettingsFragment settingsFragment) {
        SettingsFragmentInjector.injectPresenter(settingsFragment, presenterProvider.get());
        return settingsFragment;
    }




    /**
     * Collects the two required parts; the ActivityModule is read by initialize as the parent
     * component, and the AppComponent as the dependencies.
     */
    public static final class SettingsComponentBuilder {
        private ActivityModule parentComponent;

        private AppComponent dependencies;

        private SettingsComponentBuilder() {
        }

        /**
         * Returns null if activityModule was never called, but build rejects that case before
         * initialize reads it.
         */
        static ActivityModule getParentComponent(SettingsComponentBuilder builder) {
            return builder.parentComponent;
        }

        static AppComponent getDependencies(SettingsComponentBuilder builder) {
            return builder.dependencies;
        }

        /**
         * Preconditions.checkNotNull throws on null at once; calling again replaces the stored
         * module.
         */
        public SettingsComponentBuilder activityModule(ActivityModule parentComponent) {
            this.parentComponent = Preconditions.checkNotNull(parentComponent);
            return this;
        }

        /**
         * Same rule as activityModule: null is rejected, and a second call overwrites the first
         * value.
         */
        public SettingsComponentBuilder applicationComponent(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Both checks run before construction, so a builder missing either part never yields a
         * component.
         */
        public SettingsInjector build() {
            if (parentComponent == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (dependencies == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SettingsComponent(this);
        }

        /**
         * Checks the module is non-null but stores nothing, so the argument has no effect on the
         * graph.
         */
        @Deprecated
        public SettingsComponentBuilder settingsModule(SettingsModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Each call of get asks the AppComponent again, so this wrapper adds no caching of its own.
     */
    private static class RepositoryProvider implements Provider<UserRepository> {
        private final AppComponent component;

        RepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public UserRepository get() {
            // A null result from getSyncRepository becomes an exception carrying this message
            // instead of a null dependency.
            return Preconditions.checkNotNull(component.getSyncRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApiProvider implements Provider<UnitDataSource> {
        private final AppComponent component;

        ApiProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public UnitDataSource get() {
            // Returns getNotificationRepository typed as UnitDataSource; a null result throws.
            return Preconditions.checkNotNull(component.getNotificationRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class UserProvider implements Provider<LanguageRepository> {
        private final AppComponent component;

        UserProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public LanguageRepository get() {
            // Returns getUserRepository typed as LanguageRepository; a null result throws.
            return Preconditions.checkNotNull(component.getUserRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ReportFactoryProvider implements Provider<LocaleManager> {
        private final AppComponent component;

        ReportFactoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public LocaleManager get() {
            // Returns getAdManager typed as LocaleManager; a null result throws, and the presenter
            // factory receives this wrapper.
            return Preconditions.checkNotNull(component.getAdManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
