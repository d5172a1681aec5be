/*
 * Provides the module's first step as a ValueStep. Each get() repeats the cast in StepModule and
 * turns a null result into a NullPointerException with the given message.
 */
package reportstep;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.synotia.service.data.model.ValueStep;

public final class ValueStepFactory implements Provider<ValueStep> {

  private final StepModule module;

  public ValueStepFactory(StepModule module) {
    this.module = module;
  }

  public static ValueStepFactory create(StepModule module) {
    return new ValueStepFactory(module);
  }

  public static ValueStep provideValueStep(StepModule instance) {
    return requireValueStep(instance);
  }

  public static ValueStep requireValueStep(StepModule instance) {
    return Preconditions.checkNotNull(instance.getValueStep(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ValueStep get() {
    return provideValueStep(module);
  }

}
