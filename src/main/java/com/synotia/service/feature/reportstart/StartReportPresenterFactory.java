/*
 * Supplies StartReportPresenter instances through the javax.inject Provider interface. Each of the
 * five dependencies is held as its own Provider. Every get call resolves all five again and builds
 * a new presenter, so nothing is cached here. create is a static way to build the factory.
 * newInstance is the static path that get uses, and other callers can use it with their own
 * providers.
 */
package com.synotia.service.feature.reportstart;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.TutorialInfo;
import com.synotia.service.data.model.User;

import app.navigation.ReportNavigator;
import javax.inject.Provider;

public final class StartReportPresenterFactory implements Provider<StartReportPresenter> {
  /**
   * Provider values are read only when get or newInstance runs, not when the factory is built.
   */
  private final Provider<User> userProvider;

  private final Provider<Device> deviceProvider;

  private final Provider<TutorialInfo> tutorialProvider;

  private final Provider<StartReportUseCase> useCaseProvider;

  private final Provider<ReportNavigator> navigatorProvider;

  public StartReportPresenterFactory(Provider<User> userProvider,
      Provider<Device> deviceProvider, Provider<TutorialInfo> tutorialProvider,
      Provider<StartReportUseCase> useCaseProvider,
      Provider<ReportNavigator> navigatorProvider) {
    this.userProvider = userProvider;
    this.deviceProvider = deviceProvider;
    this.tutorialProvider = tutorialProvider;
    this.useCaseProvider = useCaseProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public StartReportPresenter get() {
    return newInstance(userProvider, deviceProvider, tutorialProvider, useCaseProvider, navigatorProvider);
  }

  public static StartReportPresenterFactory create(Provider<User> userProvider,
      Provider<Device> deviceProvider, Provider<TutorialInfo> tutorialProvider,
      Provider<StartReportUseCase> useCaseProvider,
      Provider<ReportNavigator> navigatorProvider) {
    return new StartReportPresenterFactory(userProvider, deviceProvider, tutorialProvider, useCaseProvider, navigatorProvider);
  }

  public static StartReportPresenter newInstance(Provider<User> userProvider,
      Provider<Device> deviceProvider, Provider<TutorialInfo> tutorialProvider,
      Provider<StartReportUseCase> useCaseProvider, Provider<ReportNavigator> navigatorProvider) {
    // The arguments follow the presenter constructor's order: user, device, tutorial, use case,
    // then navigator.
    return new StartReportPresenter(userProvider.get(), deviceProvider.get(), tutorialProvider.get(), useCaseProvider.get(), navigatorProvider.get());
  }
}
