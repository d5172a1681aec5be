/*
 * Reactive device lookups: identification by keyword, and device details by device id.
 */
package app.repository;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.DeviceIdentification;

import io.reactivex.Observable;

public interface DeviceDataSource {
  Observable<DeviceIdentification> observeDeviceIdentification(final String keyword);

  Observable<Device> observeDevice(final String deviceId);
}
