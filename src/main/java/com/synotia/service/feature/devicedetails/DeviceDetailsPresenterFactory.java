package com.synotia.service.feature.devicedetails;

import app.navigation.ReportNavigator;

import app.error.ErrorMapper;

import devicedetails.DetailsMode;

/**
 * Nothing is cached: every get() builds a new DeviceDetailsPresenter.
 */
public final class DeviceDetailsPresenterFactory implements
  l8.a_2<DeviceDetailsPresenter> {

  private final l8.a_2<DetailsMode> modeProvider;
  private final l8.a_2<DeviceDetailsInteractor> interactorProvider;
  private final l8.a_2<ReportDraftUseCase> reportUseCaseProvider;
  private final l8.a_2<ReportNavigator> navigatorProvider;
  private final l8.a_2<ErrorMapper> errorMapperProvider;

  public DeviceDetailsPresenterFactory(
    l8.a_2<DetailsMode> modeProvider,
    l8.a_2<DeviceDetailsInteractor> interactorProvider,
    l8.a_2<ReportDraftUseCase> reportUseCaseProvider,
    l8.a_2<ReportNavigator> navigatorProvider,
    l8.a_2<ErrorMapper> errorMapperProvider) {
    this.modeProvider = modeProvider;
    this.interactorProvider = interactorProvider;
    this.reportUseCaseProvider = reportUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  public static DeviceDetailsPresenterFactory create(
    l8.a_2<DetailsMode> modeProvider,
    l8.a_2<DeviceDetailsInteractor> interactorProvider,
    l8.a_2<ReportDraftUseCase> reportUseCaseProvider,
    l8.a_2<ReportNavigator> navigatorProvider,
    l8.a_2<ErrorMapper> errorMapperProvider) {
    return new DeviceDetailsPresenterFactory(modeProvider, interactorProvider,
      reportUseCaseProvider, navigatorProvider, errorMapperProvider);
  }

  /**
   * Calls get() on each argument once, at this moment, and passes the results in constructor
   * order: mode, details loader, report draft use case, navigator, error mapper.
   */
  public static DeviceDetailsPresenter newInstance(
    l8.a_2<DetailsMode> mode,
    l8.a_2<DeviceDetailsInteractor> detailsLoader,
    l8.a_2<ReportDraftUseCase> reportUseCaseProvider,
    l8.a_2<ReportNavigator> navigatorProvider,
    l8.a_2<ErrorMapper> errorMapperProvider) {
    return new DeviceDetailsPresenter(mode.get(), detailsLoader.get(),
      reportUseCaseProvider.get(), navigatorProvider.get(),
      errorMapperProvider.get());
  }

  /**
   * Reads every field anew on each call, so each presenter gets whatever its five fields return at
   * that time.
   */
  @Override
  public DeviceDetailsPresenter get() {
    return newInstance(modeProvider, interactorProvider, reportUseCaseProvider,
      navigatorProvider, errorMapperProvider);
  }
}
