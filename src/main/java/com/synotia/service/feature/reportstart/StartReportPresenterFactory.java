package com.synotia.service.feature.reportstart;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.TutorialInfo;
import com.synotia.service.data.model.User;

import navigation.ReportNavigator;
import provider.InstanceProvider;

/**
 * Every get resolves all five providers and builds a new presenter, so presenters are never shared
 * between calls. Whether the models inside them are shared depends on how each provider is scoped.
 */
public final class StartReportPresenterFactory implements InstanceProvider<StartReportPresenter> {
  private final InstanceProvider<User> userProvider;

  private final InstanceProvider<Device> deviceProvider;

  private final InstanceProvider<TutorialInfo> tutorialProvider;

  private final InstanceProvider<StartReportUseCase> useCaseProvider;

  private final InstanceProvider<ReportNavigator> navigatorProvider;

  /**
   * Only stores the providers. Nothing is resolved until get is called.
   */
  public StartReportPresenterFactory(InstanceProvider<User> userProvider,
      InstanceProvider<Device> deviceProvider, InstanceProvider<TutorialInfo> tutorialProvider,
      InstanceProvider<StartReportUseCase> useCaseProvider,
      InstanceProvider<ReportNavigator> navigatorProvider) {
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

  public static StartReportPresenterFactory create(InstanceProvider<User> userProvider,
      InstanceProvider<Device> deviceProvider, InstanceProvider<TutorialInfo> tutorialProvider,
      InstanceProvider<StartReportUseCase> useCaseProvider,
      InstanceProvider<ReportNavigator> navigatorProvider) {
    return new StartReportPresenterFactory(userProvider, deviceProvider, tutorialProvider, useCaseProvider, navigatorProvider);
  }

  /**
   * Providers are resolved in the order of the presenter constructor: user, device, tutorial, use
   * case, navigator.
   */
  public static StartReportPresenter newInstance(InstanceProvider<User> userProvider,
      InstanceProvider<Device> deviceProvider, InstanceProvider<TutorialInfo> tutorialProvider,
      InstanceProvider<StartReportUseCase> useCaseProvider, InstanceProvider<ReportNavigator> navigatorProvider) {
    return new StartReportPresenter(userProvider.get(), deviceProvider.get(), tutorialProvider.get(), useCaseProvider.get(), navigatorProvider.get());
  }
}
