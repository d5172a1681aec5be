/*
 * Implements DeviceDataSource with blocking Retrofit calls wrapped in Observable.create, so each
 * subscription sends one request on the subscribing thread, emits one body and completes.
 * handleError receives every response before its body is emitted. A network IOException goes to
 * onError unless the subscriber has already disposed; other exceptions escape the helpers, and
 * Observable.create delivers them as onError.
 */
package app.repository;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;
import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.DeviceIdentification;

import java.io.IOException;

import retrofit2.Response;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class DeviceRepository implements DeviceDataSource {
  private final ServiceApi api;
  private final ErrorHandler responseHandler;

  public DeviceRepository(ServiceApi api, ErrorHandler responseHandler) {
    this.api = api;
    this.responseHandler = responseHandler;
  }

  private void fetchDeviceDetails(String deviceId, ObservableEmitter<Device> emitter) throws Exception {
    try {
      // execute blocks until the response arrives, so subscribe off the main thread, where Android
      // forbids network access.
      Response<Device> response = api.deviceDetails(deviceId).execute();
      this.responseHandler.handleError(response);
      emitter.onNext(response.body());
      emitter.onComplete();
    } catch (IOException exception) {
      // After disposal, RxJava 2 would send this error to the global plugin handler as
      // undeliverable, so it is dropped instead.
      if (emitter.isDisposed())
        return;
      emitter.onError(exception);
    }
  }

  private void fetchDeviceIdentification(String keyword, ObservableEmitter<DeviceIdentification> emitter) throws Exception {
    try {
      Response<DeviceIdentification> response = api.deviceIdentification(keyword).execute();
      this.responseHandler.handleError(response);
      emitter.onNext(response.body());
      emitter.onComplete();
    } catch (IOException exception) {
      if (emitter.isDisposed())
        return;
      emitter.onError(exception);
    }
  }

  @Override
  public Observable<DeviceIdentification> observeDeviceIdentification(final String keyword){
    return Observable.create(emitter -> fetchDeviceIdentification(keyword, emitter));
  }

  @Override
  public Observable<Device> observeDevice(final String deviceId){
    return Observable.create(emitter -> fetchDeviceDetails(deviceId, emitter));
  }

}
