/*
 * Provides the PhotoStep of a StepModule. Each get() casts the module's first step again, and a
 * null result becomes a NullPointerException with the given message.
 */
package reportstep;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.synotia.service.data.model.PhotoStep;

public final class PhotoStepFactory implements Provider<PhotoStep> {

  private final StepModule module;

  public PhotoStepFactory(StepModule module) {
    this.module = module;
  }

  public static PhotoStepFactory create(StepModule module) {
    return new PhotoStepFactory(module);
  }

  public static PhotoStep providePhotoStep(StepModule instance) {
    return requirePhotoStep(instance);
  }

  public static PhotoStep requirePhotoStep(StepModule instance) {
    return Preconditions.checkNotNull(instance.getPhotoStep(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PhotoStep get() {
    return providePhotoStep(module);
  }

}
