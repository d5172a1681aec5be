/*
 * Builds a DeviceDetailsPresenter on each get call from five providers: details mode, details
 * interactor, report draft use case, report navigator and error mapper. create only wraps the
 * providers in a new factory. newInstance reads each provider at call time and passes the results
 * to the constructor in its declared order. get delegates to newInstance, so each presenter
 * receives whatever interactor and use case the providers supply at that moment.
 */
package com.synotia.service.feature.devicedetails;

import app.navigation.ReportNavigator;

import javax.inject.Provider;

import app.error.ErrorMapper;

import devicedetails.DetailsMode;

public final class DeviceDetailsPresenterFactory implements
  Provider<DeviceDetailsPresenter> {

  private final Provider<DetailsMode> modeProvider;
  private final Provider<DeviceDetailsInteractor> interactorProvider;
  private final Provider<ReportDraftUseCase> reportUseCaseProvider;
  private final Provider<ReportNavigator> navigatorProvider;
  private final Provider<ErrorMapper> errorMapperProvider;

  public DeviceDetailsPresenterFactory(
    Provider<DetailsMode> modeProvider,
    Provider<DeviceDetailsInteractor> interactorProvider,
    Provider<ReportDraftUseCase> reportUseCaseProvider,
    Provider<ReportNavigator> navigatorProvider,
    Provider<ErrorMapper> errorMapperProvider) {
    this.modeProvider = modeProvider;
    this.interactorProvider = interactorProvider;
    this.reportUseCaseProvider = reportUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * Static equivalent of the constructor; it keeps the same parameter order as the fields it
   * fills.
   */
  public static DeviceDetailsPresenterFactory create(
    Provider<DetailsMode> modeProvider,
    Provider<DeviceDetailsInteractor> interactorProvider,
    Provider<ReportDraftUseCase> reportUseCaseProvider,
    Provider<ReportNavigator> navigatorProvider,
    Provider<ErrorMapper> errorMapperProvider) {
    return new DeviceDetailsPresenterFactory(modeProvider, interactorProvider,
      reportUseCaseProvider, navigatorProvider, errorMapperProvider);
  }

  public static DeviceDetailsPresenter newInstance(
    Provider<DetailsMode> mode,
    Provider<DeviceDetailsInteractor> detailsLoader,
    Provider<ReportDraftUseCase> reportUseCaseProvider,
    Provider<ReportNavigator> navigatorProvider,
    Provider<ErrorMapper> errorMapperProvider) {
    // The argument order follows the presenter constructor: mode, details loader, report draft
    // loader, navigator, error mapper.
    return new DeviceDetailsPresenter(mode.get(), detailsLoader.get(),
      reportUseCaseProvider.get(), navigatorProvider.get(),
      errorMapperProvider.get());
  }

  @Override
  public DeviceDetailsPresenter get() {
    return newInstance(modeProvider, interactorProvider, reportUseCaseProvider,
      navigatorProvider, errorMapperProvider);
  }
}
