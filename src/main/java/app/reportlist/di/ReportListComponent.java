/*
 * Wires the report list screen together. A builder collects an ActivityModule, a
 * ReportListFilterModule and an AppComponent, and build() rejects any that is missing. The
 * constructor then turns these inputs into a graph of providers. Most providers are wrapped in
 * DoubleCheck, while the settings source, repository and data source factories are passed to the
 * presenter unwrapped. The two inject methods put the API client into the activity and the
 * presenter into the fragment.
 */
package app.reportlist.di;

import android.app.Activity;
import android.content.Context;

import com.synotia.service.feature.reportlist.ReportListActivity;
import com.synotia.service.feature.reportlist.ReportListActivityInjector;
import com.synotia.service.feature.reportlist.ReportListFilter;
import com.synotia.service.feature.reportlist.ReportListFragment;
import com.synotia.service.feature.reportlist.ReportListFragmentInjector;
import com.synotia.service.feature.reportlist.ReportListPresenter;
import com.synotia.service.feature.reportlist.ReportListPresenter_Factory;

import v4.ReportNavigator;
import app.api.ApiClientFactory;
import app.di.ActivityFactory;
import app.di.ActivityModule;
import app.di.AppComponent;
import app.di.ContextFactory;
import app.di.ViewHelperFactory;
import app.reportlist.data.DataSourceFactory;
import app.reportlist.data.RepositoryFactory;
import app.reportlist.data.SettingsSourceFactory;
import app.repository.ReportDataSource;
import app.repository.UserRepository;
import app.ui.ViewHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportListComponent implements ReportListInjector {
  private Provider<Context> contextProvider;

  private Provider<Activity> activityProvider;

  private Provider<ViewHelper> viewHelperProvider;

  /**
   * This provider comes from ApiClientFactory and is cached. The activity receives it directly and
   * the presenter factory also receives it, so both draw on the same cached provider.
   */
  private Provider<ReportNavigator> apiClientProvider;

  private Provider<ReportListFilter> filterProvider;

  private Provider<ReportListPresenter> presenterProvider;

  /**
   * This provider is not cached, so each get() asks the AppComponent again. It feeds the settings
   * source, the repository and the data source.
   */
  private SettingsProvider settingsProvider;

  private SettingsSourceFactory settingsSource;

  private SessionProvider sessionProvider;

  private RepositoryFactory repository;

  private DataSourceFactory dataSource;

  /**
   * The constructor is private, so instances come only from build(), which has already checked
   * that all three inputs are set.
   */
  private ReportListComponent( ReportListComponentBuilder builder) {
    initialize(builder);
  }

  public static ReportListComponentBuilder builder() {
    return new ReportListComponentBuilder();
  }

  /**
   * Each provider is created after the providers it depends on. For example, viewHelperProvider
   * needs activityProvider, and apiClientProvider needs the context and view helper providers.
   * Moving a line above its inputs would pass a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize( final ReportListComponentBuilder builder) {
    // DoubleCheck defers the first get() and then caches its result, so each wrapped value is
    // built at most once per component.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.appModule));
    this.viewHelperProvider =
        DoubleCheck.provider(ViewHelperFactory.create(builder.appModule, activityProvider));
    this.apiClientProvider = DoubleCheck.provider(ApiClientFactory.create(contextProvider, viewHelperProvider));
    this.filterProvider = DoubleCheck.provider(ReportListFilterFactory.create(builder.filterModule));
    this.settingsProvider = new SettingsProvider(builder.component);
    this.settingsSource = SettingsSourceFactory.create(settingsProvider);
    this.sessionProvider = new SessionProvider(builder.component);
    this.repository = RepositoryFactory.create(settingsProvider, sessionProvider);
    this.dataSource = DataSourceFactory.create(settingsProvider);
    // Because the presenter is cached, every fragment injected by this component receives the same
    // presenter.
    this.presenterProvider =
        DoubleCheck
            .provider(
                ReportListPresenter_Factory
                    .create(filterProvider, settingsSource, repository, dataSource, apiClientProvider));
  }

  private ReportListActivity injectActivityMembers(ReportListActivity instance) {
    ReportListActivityInjector.injectResultHandler(instance, apiClientProvider.get());
    return instance;
  }

  private ReportListFragment injectViewMembers(ReportListFragment instance) {
    ReportListFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(ReportListFragment dialogFragment) {
    injectViewMembers(dialogFragment);
  }

  @Override
  public void inject(ReportListActivity activity) {
    injectActivityMembers(activity);
  }

  /**
   * Each setter rejects null at once through checkNotNull and returns the builder for chaining.
   * Calling a setter twice keeps the last value.
   */
  public static final class ReportListComponentBuilder {
    private ActivityModule appModule;

    private ReportListFilterModule filterModule;

    private AppComponent component;

    private ReportListComponentBuilder() {}

    public ReportListComponentBuilder activityModule(final ActivityModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public ReportListComponentBuilder reportListFilterModule(final ReportListFilterModule filterModule) {
      this.filterModule = Preconditions.checkNotNull(filterModule);
      return this;
    }

    public ReportListComponentBuilder appComponent(final AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * The inputs are checked in the order listed, so only the first missing one is named. With
     * nothing set, for example, the message names ActivityModule.
     */
    public ReportListInjector build() {
      if (appModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (filterModule == null) {
        throw new IllegalStateException(ReportListFilterModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ReportListComponent(this);
    }
  }

  /**
   * Adapts the AppComponent's userRepository() to a Provider. It asks the component on every get()
   * and throws NullPointerException if the component returns null.
   */
  private static class SessionProvider implements Provider<UserRepository> {
    private final AppComponent component;

    SessionProvider(final AppComponent component) {
      this.component = component;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(component.userRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same pattern as SessionProvider, but supplies reportDataSource().
   */
  private static class SettingsProvider implements Provider<ReportDataSource> {
    private final AppComponent component;

    SettingsProvider(final AppComponent component) {
      this.component = component;
    }

    @Override
    public ReportDataSource get() {
      return Preconditions.checkNotNull(component.reportDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
