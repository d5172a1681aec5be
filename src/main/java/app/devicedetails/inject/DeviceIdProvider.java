/*
 * Supplies the device id from DeviceDetailsArgs as a Provider of String. Every read goes through
 * provideDeviceId, which throws NullPointerException with a message when the args hold no id, so a
 * missing id fails when it is injected.
 */
package app.devicedetails.inject;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceIdProvider implements Provider<String> {
  private final DeviceDetailsArgs args;

  public DeviceIdProvider(DeviceDetailsArgs args) {
    this.args = args;
  }

  public static DeviceIdProvider create(DeviceDetailsArgs args) {
    return new DeviceIdProvider(args);
  }

  public static String provideDeviceIdFromArgs(DeviceDetailsArgs args) {
      return provideDeviceId(args);
  }

  public static String provideDeviceId(DeviceDetailsArgs args) {
    return Preconditions.checkNotNull(args.getDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideDeviceIdFromArgs(args);
  }
}
