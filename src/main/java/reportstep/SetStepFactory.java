/*
 * Provides the SetStep of a StepModule, asking the module on every get(). A null result becomes a
 * NullPointerException carrying the given message.
 */
package reportstep;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.synotia.service.data.model.SetStep;

public final class SetStepFactory implements Provider<SetStep> {

  private final StepModule module;

  public SetStepFactory(StepModule module) {
    this.module = module;
  }

  public static SetStepFactory create(StepModule module) {
    return new SetStepFactory(module);
  }

  public static SetStep provideSetStep(StepModule instance) {
    return requireSetStep(instance);
  }

  public static SetStep requireSetStep(StepModule instance) {
    return Preconditions.checkNotNull(instance.getSetStep(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SetStep get() {
    return provideSetStep(module);
  }

}
