package reportstep;

import com.synotia.service.data.model.CyveTiaStep;

/**
 * Provider that asks the module again on every get, so the step is never cached here.
 */
public final class CyveTiaStepFactory implements l8.a_2<CyveTiaStep> {
  private final StepModule module;

  public CyveTiaStepFactory(StepModule module) {
    this.module = module;
  }

  public static CyveTiaStepFactory create(StepModule module) {
    return new CyveTiaStepFactory(module);
  }

  public static CyveTiaStep provideCyveTiaStep(StepModule instance) {
    return requireCyveTiaStep(instance);
  }

  public static CyveTiaStep requireCyveTiaStep(StepModule instance) {
    // A first step of another type fails in the module's cast before it reaches this check.
    return r7.b_2.b(instance.getCyveTiaStep(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CyveTiaStep get() {
    return provideCyveTiaStep(module);
  }
}
