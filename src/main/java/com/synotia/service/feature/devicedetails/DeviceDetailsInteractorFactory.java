/*
 * Builds a DeviceDetailsInteractor on each get call from four providers: device data source, user
 * repository, device id and device. create only wraps the providers in a new factory, while
 * newInstance reads every provider at call time and passes the values to the constructor in its
 * declared order. get delegates to newInstance, so each call returns a separate interactor holding
 * whatever the providers yield then.
 */
package com.synotia.service.feature.devicedetails;

import com.synotia.service.data.model.Device;

import javax.inject.Provider;

import app.repository.DeviceDataSource;
import app.repository.UserRepository;

public final class DeviceDetailsInteractorFactory implements
  Provider<DeviceDetailsInteractor> {

  private final Provider<DeviceDataSource> repositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<String> deviceIdProvider;
  private final Provider<Device> deviceProvider;

  public DeviceDetailsInteractorFactory(Provider<DeviceDataSource> repositoryProvider,
                                        Provider<UserRepository> userRepositoryProvider,
                                        Provider<String> deviceIdProvider, Provider<Device> deviceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.deviceProvider = deviceProvider;
  }

  /**
   * Static equivalent of the constructor; the parameter order must match the fields, since
   * swapping the two providers of the same kind would pass the wrong value silently.
   */
  public static DeviceDetailsInteractorFactory create(Provider<DeviceDataSource> repository,
                                                      Provider<UserRepository> userRepositoryProvider,
                                                      Provider<String> deviceIdProvider,
                                                      Provider<Device> deviceProvider) {
    return new DeviceDetailsInteractorFactory(
      repository, userRepositoryProvider, deviceIdProvider, deviceProvider);
  }

  public static DeviceDetailsInteractor newInstance(Provider<DeviceDataSource> repositoryProvider,
                                                    Provider<UserRepository> userRepositoryProvider,
                                                    Provider<String> deviceIdProvider,
                                                    Provider<Device> deviceProvider) {
    // A null from the device provider is allowed here; the interactor then falls back to loading
    // the device by the id from the id provider.
    return new DeviceDetailsInteractor(repositoryProvider.get(), userRepositoryProvider.get(),
      deviceIdProvider.get(), deviceProvider.get());
  }

  @Override
  public DeviceDetailsInteractor get() {
    return newInstance(repositoryProvider, userRepositoryProvider, deviceIdProvider, deviceProvider);
  }
}
