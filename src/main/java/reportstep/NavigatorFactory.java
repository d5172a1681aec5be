/*
 * Provides a Navigator from a StepModule and rejects a null result with a NullPointerException.
 * Because the module builds a fresh FragmentNavigator on each call, every get() returns a
 * different navigator instance.
 */
package reportstep;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Navigator;

public final class NavigatorFactory implements Provider<Navigator> {
  private final StepModule module;

  public NavigatorFactory(StepModule module) {
    this.module = module;
  }

  public static NavigatorFactory create(StepModule module) {
    return new NavigatorFactory(module);
  }

  public static Navigator provideNavigator(StepModule instance) {
    return requireNavigator(instance);
  }

  public static Navigator requireNavigator(StepModule instance) {
    return Preconditions.checkNotNull(instance.getNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    return provideNavigator(module);
  }
}
