package com.synotia.service.feature.devicedetails;

import com.synotia.service.data.model.Device;

import app.repository.DeviceDataSource;
import app.repository.UserRepository;

/**
 * Builds a new DeviceDetailsInteractor on every get(); nothing is cached.
 */
public final class DeviceDetailsInteractorFactory implements
  l8.a_2<DeviceDetailsInteractor> {

  private final l8.a_2<DeviceDataSource> repositoryProvider;
  private final l8.a_2<UserRepository> userRepositoryProvider;
  private final l8.a_2<String> deviceIdProvider;
  private final l8.a_2<Device> deviceProvider;

  public DeviceDetailsInteractorFactory(l8.a_2<DeviceDataSource> repositoryProvider,
                                        l8.a_2<UserRepository> userRepositoryProvider,
                                        l8.a_2<String> deviceIdProvider, l8.a_2<Device> deviceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.deviceProvider = deviceProvider;
  }

  public static DeviceDetailsInteractorFactory create(l8.a_2<DeviceDataSource> repository,
                                                      l8.a_2<UserRepository> userRepositoryProvider,
                                                      l8.a_2<String> deviceIdProvider,
                                                      l8.a_2<Device> deviceProvider) {
    return new DeviceDetailsInteractorFactory(
      repository, userRepositoryProvider, deviceIdProvider, deviceProvider);
  }

  /**
   * Calls get() once on each argument at call time. A null device makes the interactor look up the
   * id from deviceIdProvider instead.
   */
  public static DeviceDetailsInteractor newInstance(l8.a_2<DeviceDataSource> repositoryProvider,
                                                    l8.a_2<UserRepository> userRepositoryProvider,
                                                    l8.a_2<String> deviceIdProvider,
                                                    l8.a_2<Device> deviceProvider) {
    return new DeviceDetailsInteractor(repositoryProvider.get(), userRepositoryProvider.get(),
      deviceIdProvider.get(), deviceProvider.get());
  }

  /**
   * Argument order must match newInstance: data source, user repository, device id, device.
   */
  @Override
  public DeviceDetailsInteractor get() {
    return newInstance(repositoryProvider, userRepositoryProvider, deviceIdProvider, deviceProvider);
  }
}
