/*
 * Assembles the start-report screen's graph from an AppComponent, an ActivityModule and a
 * StartReportModule, all three required by the builder. initialize turns the module's reporter,
 * device and tutorial methods into providers and caches the activity-level objects and the
 * presenter with DoubleCheck. inject(StartReportFragment) hands the cached presenter to the
 * fragment, while inject(StartReportActivity) does nothing.
 */
package reportdi;

import android.app.Activity;
import android.content.Context;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.TutorialInfo;
import com.synotia.service.data.model.User;
import com.synotia.service.feature.reportstart.StartReportActivity;
import com.synotia.service.feature.reportstart.StartReportPresenter;
import com.synotia.service.feature.reportstart.StartReportPresenterFactory;
import com.synotia.service.feature.reportstart.StartReportUseCaseFactory;

import javax.inject.Provider;

import app.di.ActivityFactory;
import app.di.ActivityModule;
import app.di.AppComponent;
import app.di.ContextFactory;
import app.di.ViewControllerFactory;
import app.di.ViewHelperFactory;
import app.navigation.ReportNavigator;
import app.navigation.ReportNavigatorFactory;
import app.repository.ReportDataSource;
import app.ui.DataSource;
import app.ui.ViewHelper;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import report.StartReportFragment;
import report.StartReportFragmentInjector;

/**
 * Builds the start-report graph: one presenter per component for the module's reporter, device
 * and tutorial.
 */
public final class DaggerStartReportComponent implements StartReportComponent {
  private Provider<Context> contextProvider;

  private Provider<Activity> activityProvider;

  private Provider<DataSource> dataSourceProvider;

  private Provider<ViewHelper> viewHelperProvider;

  private Provider<ReportNavigator> navigatorProvider;

  private StartReportUseCaseFactory useCaseProvider;

  private Provider<StartReportPresenter> presenterProvider;

  private DaggerStartReportComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final StartReportModule module = builder.module;
    final AppComponent appComponent = builder.appComponent;
    // These are method references bound to the module, so the module's methods run when the
    // providers are asked, not here. The builder has already null-checked the module, so binding
    // them cannot fail on it.
    Provider<User> reporterProvider = module::provideReporter;
    Provider<Device> deviceProvider = module::provideDevice;
    Provider<TutorialInfo> tutorialProvider = module::provideTutorial;
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.activityModule));
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    // The data source and the view helper share the one cached activity, so the navigator below
    // gets launchers bound to the same activity.
    this.dataSourceProvider = DoubleCheck.provider(ViewControllerFactory.create(builder.activityModule, activityProvider));
    this.viewHelperProvider = DoubleCheck.provider(ViewHelperFactory.create(builder.activityModule, activityProvider));
    this.navigatorProvider = DoubleCheck.provider(ReportNavigatorFactory.create(contextProvider, dataSourceProvider, viewHelperProvider));
    // The settings repository is read from the app component inside the lambda; a null result
    // throws with this message.
    this.useCaseProvider = StartReportUseCaseFactory.create(() -> Preconditions.checkNotNull(
        appComponent.getSettingsRepository(), "Cannot return null from a non-@Nullable component method"));
    // Cached, so every fragment this component injects receives the same presenter and its state.
    this.presenterProvider = DoubleCheck.provider(StartReportPresenterFactory.create(
        reporterProvider, deviceProvider, tutorialProvider, useCaseProvider, navigatorProvider));
  }

  /**
   * The activity gets no fields; only the fragment is injected.
   */
  @Override
  public void inject(StartReportActivity activity) {
  }

  @Override
  public void inject(StartReportFragment fragment) {
    StartReportFragmentInjector.injectPresenter(fragment, presenterProvider.get());
  }

  /**
   * Collects the three required parts. The setters reject null at once, and build rejects any part
   * that was never set.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private ActivityModule activityModule;

    private StartReportModule module;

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

    public Builder module(StartReportModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Unlike IdentifyDeviceComponentImpl's builder, this one creates no default module. A missing
     * StartReportModule fails like the other two parts, with its canonical class name in the
     * message.
     */
    public StartReportComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        throw new IllegalStateException(StartReportModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerStartReportComponent(this);
    }
  }
}
