/*
 * Creates a new DeviceIdentifyUseCase on every get call, reading the DeviceDataSource from the
 * injected provider at that moment; it keeps no instance.
 */
package device.identification;

import javax.inject.Provider;

import app.repository.DeviceDataSource;

public final class DeviceIdentifyUseCaseFactory implements Provider<DeviceIdentifyUseCase> {
  private final Provider<DeviceDataSource> clientProvider;

  public DeviceIdentifyUseCaseFactory(Provider<DeviceDataSource> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public DeviceIdentifyUseCase get() {
    return newInstance(clientProvider);
  }

  public static DeviceIdentifyUseCaseFactory create(Provider<DeviceDataSource> clientProvider) {
    return new DeviceIdentifyUseCaseFactory(clientProvider);
  }

  public static DeviceIdentifyUseCase newInstance(Provider<DeviceDataSource> clientProvider) {
    // Each call builds a fresh use case, so any reuse depends on the caller keeping it.
    return new DeviceIdentifyUseCase(clientProvider.get());
  }
}
