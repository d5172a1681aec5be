/*
 * Provides the module's first step as a Step on every get(), throwing NullPointerException with
 * the given message if that step is null.
 */
package reportstep;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.synotia.service.data.model.Step;

public final class StepFactory implements Provider<Step> {

  private final StepModule module;

  public StepFactory(StepModule module) {
    this.module = module;
  }

  public static StepFactory create(StepModule module) {
    return new StepFactory(module);
  }

  public static Step provideStep(StepModule instance) {
    return requireStep(instance);
  }

  public static Step requireStep(StepModule instance) {
    return Preconditions.checkNotNull(instance.getStep(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Step get() {
    return provideStep(module);
  }

}
