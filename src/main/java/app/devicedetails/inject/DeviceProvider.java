/*
 * Supplies the Device from DeviceDetailsArgs as a Provider. Unlike the id and source providers it
 * does no null check, so a null device is handed on as null.
 */
package app.devicedetails.inject;

import com.synotia.service.data.model.Device;

import javax.inject.Provider;

public final class DeviceProvider implements Provider<Device> {
  private final DeviceDetailsArgs args;

  public DeviceProvider(DeviceDetailsArgs args) {
    this.args = args;
  }

  public static DeviceProvider create(DeviceDetailsArgs args) {
    return new DeviceProvider(args);
  }

  public static Device provideDeviceFromArgs(DeviceDetailsArgs args) {
      return provideDevice(args);
  }

  public static Device provideDevice(DeviceDetailsArgs args) {
    return args.getDevice();
  }

  @Override
  public Device get() {
    return provideDeviceFromArgs(args);
  }
}
