/*
 * Wires the code scanner screen. The builder checks its inputs, then initialize links the
 * providers: the activity module supplies a context and an activity, the activity feeds the
 * scanner use case, and the use case feeds the presenter. Each ScannerComponent from
 * createScannerComponent injects a fragment with that presenter and a permission checker.
 */
package scandi;

import android.app.Activity;
import android.content.Context;

import com.synotia.service.feature.scancode.ScanCodeActivity;
import com.synotia.service.feature.scancode.scanner.ScannerPresenter;

import javax.inject.Provider;

import app.di.ActivityFactory;
import app.di.ActivityModule;
import app.di.AppComponent;
import app.di.ContextFactory;
import app.scan.code.ScannerFragment;
import app.scan.code.ScannerFragmentBinder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import permissions.PermissionCheckerFactory;
import scanmodule.ScannerPresenterFactory;
import scanning.ScannerUseCaseFactory;

/**
 * Builds the code scanner graph: one presenter per component, whose use case returns the code to
 * the activity's caller.
 */
public final class DaggerScannerPresenterProvider implements ScannerPresenterProvider {
  private Provider<Context> contextProvider;

  private Provider<Activity> activityProvider;

  private ScannerUseCaseFactory useCaseProvider;

  private Provider<ScannerPresenter> presenterProvider;

  private PermissionCheckerFactory permissionCheckerProvider;

  private DaggerScannerPresenterProvider(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the provider object it is given, so activityProvider and contextProvider
   * must be assigned before the use case and permission checker factories are built from them;
   * built earlier, those factories would hold null.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck resolves the wrapped factory on the first get and returns that same value
    // afterwards, so this instance keeps one context and one activity.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.activityModule));
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.useCaseProvider = ScannerUseCaseFactory.create(activityProvider);
    // Only the presenter is cached here, so every fragment injected through any ScannerComponent
    // of this instance gets the same presenter.
    this.presenterProvider = DoubleCheck.provider(
        com.synotia.service.feature.scancode.scanner.ScannerPresenterFactory.create(useCaseProvider));
    this.permissionCheckerProvider = PermissionCheckerFactory.create(contextProvider);
  }

  @Override
  public void inject(ScanCodeActivity activity) {
  }

  @Override
  public ScannerComponent createScannerComponent(ScannerPresenterFactory module) {
    Preconditions.checkNotNull(module);
    // The module is only null-checked; the permission checker factory is not cached, so each
    // inject asks it again.
    return fragment -> {
      ScannerFragmentBinder.bindPresenter(fragment, presenterProvider.get());
      ScannerFragmentBinder.bindPermissionChecker(fragment, permissionCheckerProvider.get());
    };
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ActivityModule activityModule;

    private ScannerModule module;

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

    public Builder module(ScannerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Without an app component or an activity module, build throws an IllegalStateException naming
     * the missing one; a missing ScannerModule is replaced by a new empty one.
     */
    public ScannerPresenterProvider build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        this.module = new ScannerModule();
      }
      return new DaggerScannerPresenterProvider(this);
    }
  }
}
