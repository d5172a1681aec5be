/*
 * Provides the CyveTiaStep held by a StepModule. Each get() asks the module again, and
 * Preconditions.checkNotNull turns a null result into a NullPointerException carrying the given
 * message.
 */
package reportstep;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.synotia.service.data.model.CyveTiaStep;

public final class CyveTiaStepFactory implements Provider<CyveTiaStep> {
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
    return Preconditions.checkNotNull(instance.getCyveTiaStep(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CyveTiaStep get() {
    return provideCyveTiaStep(module);
  }
}
