/*
 * Supplies the DetailsMode held in DeviceDetailsArgs to the device details component as a
 * Provider. It throws a NullPointerException with a message when the args carry no source. The
 * static methods let the value be read without an instance.
 */
package app.devicedetails.inject;

import dagger.internal.Preconditions;

import devicedetails.DetailsMode;

import javax.inject.Provider;

public final class DetailsSourceProvider implements Provider<DetailsMode> {
  private final DeviceDetailsArgs args;

  public DetailsSourceProvider(DeviceDetailsArgs args) {
    this.args = args;
  }

  public static DetailsSourceProvider create(DeviceDetailsArgs args) {
    return new DetailsSourceProvider(args);
  }

  public static DetailsMode provideSourceFromArgs(DeviceDetailsArgs args) {
      return provideSource(args);
  }

  public static DetailsMode provideSource(DeviceDetailsArgs args) {
    return Preconditions.checkNotNull(args.getSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DetailsMode get() {
    return provideSourceFromArgs(args);
  }
}
