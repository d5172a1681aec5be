/*
 * Provider of ScannerUseCase; it keeps only the activity provider and builds a fresh use case from
 * it whenever asked.
 */
package scanning;

import android.app.Activity;

import javax.inject.Provider;

/**
 * Builds a new ScannerUseCase on every get(), reading the activity from the provider then.
 */
public final class ScannerUseCaseFactory implements Provider<ScannerUseCase> {
  private final Provider<Activity> activityProvider;

  public ScannerUseCaseFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ScannerUseCaseFactory create(Provider<Activity> activityProvider) {
    return new ScannerUseCaseFactory(activityProvider);
  }

  public static ScannerUseCase newInstance(Activity activity) {
    return new ScannerUseCase(activity);
  }

  /**
   * The activity is read on each call, so each use case is bound to whatever activity the provider
   * returns at that moment.
   */
  @Override
  public ScannerUseCase get() {
    return newInstance(activityProvider.get());
  }
}
