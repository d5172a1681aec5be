/*
 * Assembles the device identification screen's object graph from an AppComponent and an
 * ActivityModule. initialize wires the providers in dependency order and wraps most of them in
 * DoubleCheck, so each resolves at most once per component; the use case and permission checker
 * factories stay unwrapped. The Builder refuses to build until both required parts are set.
 * withLifecycle hands out an injector that fills a scan fragment's presenter and permission
 * checker.
 */
package identifydevicedi;

import android.app.Activity;
import android.content.Context;

import com.synotia.service.feature.identifydevice.IdentifyDeviceActivity;
import com.synotia.service.feature.identifydevice.scandevice.ScanDevicePresenter;
import com.synotia.service.feature.identifydevice.scandevice.ScanDevicePresenterFactory;

import javax.inject.Provider;

import app.devicescan.DeviceScanFragmentInjector;
import app.di.ActivityFactory;
import app.di.ActivityModule;
import app.di.AppComponent;
import app.di.ContextFactory;
import app.di.ViewHelperFactory;
import app.error.ErrorMapper;
import app.error.ErrorMapperFactory;
import app.lifecycle.LifecycleHolder;
import app.ui.ViewHelper;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import device.identification.DeviceIdentifyUseCaseFactory;
import permissions.PermissionCheckerFactory;
import scannavigation.ScanResultNavigator;
import scannavigation.ScanResultNavigatorFactory;

/**
 * Builds the identification graph. The presenter and the activity-level objects are created once
 * per component; each scan fragment gets them through withLifecycle(..).inject(..).
 */
public final class IdentifyDeviceComponentImpl implements IdentifyDeviceComponent {
  private Provider<Context> contextProvider;

  private Provider<Activity> activityProvider;

  private Provider<ViewHelper> viewHelperProvider;

  private Provider<ScanResultNavigator> navigatorProvider;

  private Provider<ErrorMapper> errorMapperProvider;

  private DeviceIdentifyUseCaseFactory useCaseProvider;

  private Provider<ScanDevicePresenter> presenterProvider;

  private PermissionCheckerFactory permissionCheckerProvider;

  private IdentifyDeviceComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is built from those assigned above it, so moving a line below its consumer would
   * pass a null provider into a factory.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.activityModule));
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.viewHelperProvider = DoubleCheck.provider(ViewHelperFactory.create(builder.activityModule, activityProvider));
    this.navigatorProvider = DoubleCheck.provider(ScanResultNavigatorFactory.create(contextProvider, viewHelperProvider));
    this.errorMapperProvider = DoubleCheck.provider(ErrorMapperFactory.create(contextProvider));
    // The lambda reads the app component only when this provider is asked.
    // Preconditions.checkNotNull turns a null status repository into an exception carrying this
    // message.
    this.useCaseProvider = DeviceIdentifyUseCaseFactory.create(() -> Preconditions.checkNotNull(
        builder.appComponent.getStatusRepository(), "Cannot return null from a non-@Nullable component method"));
    this.presenterProvider = DoubleCheck.provider(ScanDevicePresenterFactory.create(useCaseProvider, navigatorProvider, errorMapperProvider));
    // Not cached: every injection builds a fresh PermissionChecker, though all of them share the
    // single cached context.
    this.permissionCheckerProvider = PermissionCheckerFactory.create(contextProvider);
  }

  /**
   * Injects nothing into the activity; only the scan fragments receive objects, through
   * withLifecycle.
   */
  @Override
  public void inject(IdentifyDeviceActivity activity) {
  }

  /**
   * Every scan fragment shares the component's cached presenter.
   */
  @Override
  public ScanComponent withLifecycle(LifecycleHolder lifecycle) {
    // A null lifecycle fails here, when the injector is created, not later when a fragment is
    // injected.
    Preconditions.checkNotNull(lifecycle);
    return fragment -> {
      DeviceScanFragmentInjector.injectPresenter(fragment, presenterProvider.get());
      DeviceScanFragmentInjector.injectPermissionChecker(fragment, permissionCheckerProvider.get());
    };
  }

  /**
   * Collects the component's inputs. Each setter rejects null at once, and build checks for
   * required parts that were never set.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private ActivityModule activityModule;

    /**
     * Optional: build supplies a new empty module when none was given.
     */
    private IdentifyDeviceModule identifyDeviceModule;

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

    public Builder identifyDeviceModule(IdentifyDeviceModule identifyDeviceModule) {
      this.identifyDeviceModule = Preconditions.checkNotNull(identifyDeviceModule);
      return this;
    }

    /**
     * Names the missing part by its canonical class name, e.g. "app.di.AppComponent must be set",
     * when the app component or the activity module was never set.
     */
    public IdentifyDeviceComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (identifyDeviceModule == null) {
        this.identifyDeviceModule = new IdentifyDeviceModule();
      }
      return new IdentifyDeviceComponentImpl(this);
    }
  }
}
