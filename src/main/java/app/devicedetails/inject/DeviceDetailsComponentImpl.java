/*
 * Builds the dependency graph for the device details screen from three inputs set on the Builder:
 * the screen's DeviceDetailsArgs, an ActivityModule and the app-wide AppComponent. build checks
 * that all three are set, then initialize wires the providers in dependency order. The args and
 * AppComponent providers feed the interactor factories, and the ActivityModule feeds the context,
 * activity and view helpers. These in turn feed the navigator and error mapper, and everything
 * ends in one presenter provider. inject hands that presenter to the fragment; the
 * DoubleCheck-wrapped providers create their value once per component and reuse it.
 */
package app.devicedetails.inject;

import android.app.Activity;
import android.content.Context;

import app.di.ActivityFactory;
import app.di.ActivityModule;
import app.di.AppComponent;
import app.di.ContextFactory;
import app.di.ViewControllerFactory;
import app.di.ViewHelperFactory;

import app.error.ErrorMapper;
import app.error.ErrorMapperFactory;

import app.navigation.ReportNavigator;
import app.navigation.ReportNavigatorFactory;

import app.repository.DeviceDataSource;
import app.repository.ReportDataSource;
import app.repository.UserRepository;

import app.ui.DataSource;
import app.ui.ViewHelper;

import com.synotia.service.feature.devicedetails.DeviceDetailsActivity;
import com.synotia.service.feature.devicedetails.DeviceDetailsInteractorFactory;
import com.synotia.service.feature.devicedetails.DeviceDetailsPresenter;
import com.synotia.service.feature.devicedetails.DeviceDetailsPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import devicedetails.DeviceDetailsFragment;
import devicedetails.DeviceDetailsFragmentInjector;
import devicedetails.DeviceInteractorFactory;

import javax.inject.Provider;

public final class DeviceDetailsComponentImpl implements DeviceDetailsComponent {
    private Provider<Activity> activityProvider;

    private DetailsSourceProvider sourceProvider;

    private ConfigProvider configProvider;

    private SessionProvider sessionProvider;

    private DeviceIdProvider deviceIdProvider;

    private DeviceProvider deviceProvider;

    /**
     * Supplies the ErrorMapper, built once from the context.
     */
    private Provider<ErrorMapper> cacheProvider;

    private Provider<DataSource> userProvider;

    private Provider<Context> contextProvider;

    private DeviceDetailsInteractorFactory presenterFactory;

    private DeviceInteractorFactory deviceInteractor;

    private StoreProvider storeProvider;

    /**
     * Cached, so every fragment injected through this component receives the same presenter
     * instance.
     */
    private Provider<DeviceDetailsPresenter> presenterProvider;

    private Provider<ViewHelper> tokenProvider;

    private Provider<ReportNavigator> serviceProvider;

    private DeviceDetailsComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Order matters: each factory below takes fields assigned earlier. A field used before its
        // assignment is still null, so moving a line above its inputs would pass null into that
        // factory.
        this.sourceProvider = DetailsSourceProvider.create(Builder.getDetailsArgs(builder));
        this.configProvider = new ConfigProvider(Builder.getAppDependency(builder));
        this.sessionProvider = new SessionProvider(Builder.getAppDependency(builder));
        this.deviceIdProvider = DeviceIdProvider.create(Builder.getDetailsArgs(builder));
        this.deviceProvider = DeviceProvider.create(Builder.getDetailsArgs(builder));
        // The AppComponent and args providers passed here are not wrapped in DoubleCheck, so each
        // of their get calls reads the source again.
        this.presenterFactory = DeviceDetailsInteractorFactory.create(configProvider, sessionProvider, deviceIdProvider, deviceProvider);
        this.storeProvider = new StoreProvider(Builder.getAppDependency(builder));
        this.deviceInteractor = DeviceInteractorFactory.create(storeProvider, sessionProvider);
        // DoubleCheck makes each ActivityModule-based factory create its object at most once.
        // activityProvider must be assigned before the two factories that take it.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(Builder.getCoreModule(builder)));
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(Builder.getCoreModule(builder)));
        this.userProvider = DoubleCheck.provider(ViewControllerFactory.create(Builder.getCoreModule(builder), activityProvider));
        this.tokenProvider = DoubleCheck.provider(ViewHelperFactory.create(Builder.getCoreModule(builder), activityProvider));
        // The navigator takes the context, data source and view helper providers, so it must come
        // after all three.
        this.serviceProvider = DoubleCheck.provider(ReportNavigatorFactory.create(contextProvider, userProvider, tokenProvider));
        this.cacheProvider = DoubleCheck.provider(ErrorMapperFactory.create(contextProvider));
        // Last, because the presenter takes the source, both interactors, the navigator and the
        // error mapper.
        this.presenterProvider = DoubleCheck.provider(DeviceDetailsPresenterFactory.create(sourceProvider, presenterFactory, deviceInteractor, serviceProvider, cacheProvider));
    }

    private DeviceDetailsFragment injectPresenter(DeviceDetailsFragment instance) {
        // The first get builds the whole cached chain above; later calls return the same
        // presenter.
        DeviceDetailsFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(DeviceDetailsFragment target) {
        injectPresenter(target);
    }

    @Override
    public void injectActivity(DeviceDetailsActivity target) {
    }

    /**
     * Reads the user repository from the AppComponent on every get and throws NullPointerException
     * if the component returns null. ConfigProvider and StoreProvider below follow the same
     * pattern for the device and report data sources.
     */
    private static class SessionProvider implements Provider<UserRepository> {
        private final AppComponent component;

        SessionProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public UserRepository get() {
            return Preconditions.checkNotNull(component.getSyncRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ConfigProvider implements Provider<DeviceDataSource> {
        private final AppComponent component;

        ConfigProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public DeviceDataSource get() {
            return Preconditions.checkNotNull(component.getStatusRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class StoreProvider implements Provider<ReportDataSource> {
        private final AppComponent component;

        StoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ReportDataSource get() {
            return Preconditions.checkNotNull(component.getSettingsRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each setter rejects null at once with NullPointerException, so build only has to catch
     * setters that were never called.
     */
    public static final class Builder {
        private ActivityModule coreModule;

        private DeviceDetailsArgs detailsArgs;

        private AppComponent appDependency;

        private Builder() {
        }

        /**
         * Static accessors let initialize read the Builder's private fields.
         */
        static ActivityModule getCoreModule(Builder builder) {
            return builder.coreModule;
        }

        static AppComponent getAppDependency(Builder builder) {
            return builder.appDependency;
        }

        static DeviceDetailsArgs getDetailsArgs(Builder builder) {
            return builder.detailsArgs;
        }

        public Builder activityModule(ActivityModule module) {
            this.coreModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder deviceDetailsArgs(DeviceDetailsArgs args) {
            this.detailsArgs = Preconditions.checkNotNull(args);
            return this;
        }

        public Builder applicationComponent(AppComponent appDependency) {
            this.appDependency = Preconditions.checkNotNull(appDependency);
            return this;
        }

        public DeviceDetailsComponent build() {
            // Checked in this order, so when several inputs are missing the exception names the
            // args first.
            if (detailsArgs == null) {
                throw new IllegalStateException(DeviceDetailsArgs.class.getCanonicalName() + " must be set");
            }
            if (coreModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appDependency == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DeviceDetailsComponentImpl(this);
        }
    }
}
