/*
 * The Builder collects the app component, the activity module and the hotline module, checks two
 * of them and hands itself to the constructor, which wires the providers once. DoubleCheck caches
 * the Context, the Activity and the DataSource from ViewControllerFactory per component, and the
 * repository is built from the hotline module with those. inject(HotlineFragment) then gives every
 * fragment it is called on the same cached presenter.
 */
package app.hotline;

import android.app.Activity;
import android.content.Context;

import com.synotia.service.feature.hotline.HotlineActivity;
import com.synotia.service.feature.hotline.HotlinePresenter;
import com.synotia.service.feature.hotline.HotlinePresenterFactory;

import app.di.ActivityFactory;
import app.di.ActivityModule;
import app.di.AppComponent;
import app.di.ContextFactory;
import app.di.ViewControllerFactory;
import app.ui.DataSource;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import hotline.HotlineFragment;
import hotline.HotlineFragmentInjector;
import hotlinedata.HotlineRepository;
import hotlinedi.HotlineModule;
import javax.inject.Provider;

/**
 * Builds the hotline presenter from the activity's module; one presenter per component.
 */
public final class HotlineComponentImpl implements HotlineComponent {

    private Provider<HotlinePresenter> presenterProvider;

    private HotlineComponentImpl(Builder builder) {
        // DoubleCheck keeps the first value get() returns, so all later requests in this component
        // share one Context, one Activity and one DataSource.
        Provider<Context> contextProvider = DoubleCheck.provider(ContextFactory.create(builder.activityModule));
        Provider<Activity> activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
        Provider<DataSource> launcherProvider = DoubleCheck.provider(ViewControllerFactory.create(builder.activityModule, activityProvider));
        HotlineModule module = builder.hotlineModule;
        // This provider is not cached itself; it is only asked when the presenter provider builds
        // its single presenter.
        Provider<HotlineRepository> repositoryProvider = () -> module.provideHotlineRepository(contextProvider.get(), launcherProvider.get());
        this.presenterProvider = DoubleCheck.provider(HotlinePresenterFactory.create(repositoryProvider));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectActivity(HotlineActivity activity) {
    }

    @Override
    public void inject(HotlineFragment fragment) {
        // The first call builds the presenter and its repository; later calls hand over the same
        // object.
        HotlineFragmentInjector.injectPresenter(fragment, presenterProvider.get());
    }

    public static final class Builder {
        private AppComponent appComponent;

        private ActivityModule activityModule;

        private HotlineModule hotlineModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder hotlineModule(HotlineModule hotlineModule) {
            this.hotlineModule = Preconditions.checkNotNull(hotlineModule);
            return this;
        }

        public HotlineComponent build() {
            // build() fails fast with the missing module's class name, and because of the order of
            // the checks a builder missing both reports ActivityModule.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new HotlineComponentImpl(this);
        }
    }
}
