package reportstep;

import com.synotia.service.data.model.Step;

/**
 * Provider for element 0 of the steps, read again on every get.
 */
public final class StepFactory implements l8.a_2<Step> {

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
    // An empty steps list throws in the module before this check.
    return r7.b_2.b(instance.getStep(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Step get() {
    return provideStep(module);
  }

}
