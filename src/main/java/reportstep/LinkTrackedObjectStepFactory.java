/*
 * Provides the LinkTrackedObjectStep from a StepModule. No value is cached: each get() re-reads
 * the module's first step.
 */
package reportstep;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.synotia.service.data.model.LinkTrackedObjectStep;

public final class LinkTrackedObjectStepFactory implements Provider<LinkTrackedObjectStep> {

  private final StepModule module;

  public LinkTrackedObjectStepFactory(StepModule module) {
    this.module = module;
  }

  public static LinkTrackedObjectStepFactory create(StepModule module) {
    return new LinkTrackedObjectStepFactory(module);
  }

  public static LinkTrackedObjectStep provideLinkTrackedObjectStep(StepModule instance) {
    return requireLinkTrackedObjectStep(instance);
  }

  public static LinkTrackedObjectStep requireLinkTrackedObjectStep(StepModule instance) {
    // A null from the module throws NullPointerException with this message rather than being
    // returned, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.getLinkTrackedObjectStep(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LinkTrackedObjectStep get() {
    return provideLinkTrackedObjectStep(module);
  }

}
