/*
 * Provides the StepWrapper held by a StepModule: the same wrapper passed to the module's
 * constructor on every get(). A null wrapper is rejected with a NullPointerException and the given
 * message.
 */
package reportstep;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.synotia.service.data.model.StepWrapper;

public final class StepWrapperFactory implements Provider<StepWrapper> {
  private final StepModule module;

  public StepWrapperFactory(StepModule module) {
    this.module = module;
  }

  public static StepWrapperFactory create(StepModule module) {
    return new StepWrapperFactory(module);
  }

  public static StepWrapper provideStepWrapper(StepModule instance) {
    return requireStepWrapper(instance);
  }

  public static StepWrapper requireStepWrapper(StepModule instance) {
    return Preconditions.checkNotNull(instance.getStepWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StepWrapper get() {
    return provideStepWrapper(module);
  }
}
