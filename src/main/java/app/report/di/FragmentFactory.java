/*
 * Provides the FragmentHolder built by ReportModule.provideFragmentHolder. get passes the module
 * and the BaseActivity provider to provideFragment, which resolves the activity and hands it to
 * provideFragmentFrom. A null holder throws NullPointerException. This class adds no caching of
 * its own; ReportComponent wraps it in DoubleCheck for that.
 */
package app.report.di;

import androidx.fragment.app.Fragment;

import base.BaseActivity;
import app.ui.FragmentHolder;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentFactory implements Provider<FragmentHolder<Fragment>> {
  private final ReportModule module;

  private final Provider<BaseActivity> inputProvider;

  public FragmentFactory(ReportModule module, Provider<BaseActivity> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static FragmentFactory create(ReportModule module, Provider<BaseActivity> inputProvider) {
    return new FragmentFactory(module, inputProvider);
  }

  public static FragmentHolder<Fragment> provideFragment(ReportModule module,
      Provider<BaseActivity> inputProvider) {
    // The activity is resolved here, on each call, and not when the factory is created.
    return provideFragmentFrom(module, inputProvider.get());
  }

  public static FragmentHolder<Fragment> provideFragmentFrom(ReportModule module,
      BaseActivity registry) {
    return Preconditions.checkNotNull(module.provideFragmentHolder(registry), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FragmentHolder<Fragment> get() {
    return FragmentFactory.provideFragment(module, inputProvider);
  }
}
