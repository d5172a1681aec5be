/*
 * Provider that assembles a ScanDevicePresenter from three providers: the identification use case,
 * the result navigator and the error mapper. It resolves each of them every time get is called.
 * create wraps the providers in a factory, while newInstance builds a presenter directly without
 * keeping one.
 */
package com.synotia.service.feature.identifydevice.scandevice;

import app.error.ErrorMapper;

import device.identification.DeviceIdentifyUseCase;

import javax.inject.Provider;

import scannavigation.ScanResultNavigator;

public final class ScanDevicePresenterFactory implements Provider {
    private final Provider<DeviceIdentifyUseCase> useCaseProvider;

    private final Provider<ScanResultNavigator> navigatorProvider;

    private final Provider<ErrorMapper> errorMapperProvider;

    /**
     * Keeps the providers unresolved, so no dependency is obtained until get is called.
     */
    public ScanDevicePresenterFactory(
            Provider<DeviceIdentifyUseCase> useCaseProvider,
            Provider<ScanResultNavigator> navigatorProvider,
            Provider<ErrorMapper> errorMapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.navigatorProvider = navigatorProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    @Override
    public ScanDevicePresenter get() {
        return newInstance(useCaseProvider, navigatorProvider, errorMapperProvider);
    }

    public static ScanDevicePresenterFactory create(
            Provider<DeviceIdentifyUseCase> useCaseProvider,
            Provider<ScanResultNavigator> navigatorProvider,
            Provider<ErrorMapper> errorMapperProvider) {
        return new ScanDevicePresenterFactory(useCaseProvider, navigatorProvider, errorMapperProvider);
    }

    public static ScanDevicePresenter newInstance(Provider<DeviceIdentifyUseCase> useCaseProvider,
                                                  Provider<ScanResultNavigator> navigatorProvider,
                                                  Provider<ErrorMapper> errorMapperProvider) {
        // Each provider's get runs once here, in argument order, and the three results go straight
        // to the package-private presenter constructor.
        return new ScanDevicePresenter(
                useCaseProvider.get(),
                navigatorProvider.get(),
                errorMapperProvider.get());
    }
}
