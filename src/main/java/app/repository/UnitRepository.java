/*
 * Fetches the unit list with one blocking ServiceApi call per subscription, inside
 * Observable.create. The response goes through handleError before its body is emitted and the
 * stream completes. An IOException becomes onError unless the subscriber has already disposed, in
 * which case it is dropped.
 */
package app.repository;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;
import com.synotia.service.data.model.Unit;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class UnitRepository implements UnitDataSource {

  private final ServiceApi api;
  private final ErrorHandler responseHandler;

  public UnitRepository(ServiceApi api, ErrorHandler responseHandler) {
    this.api = api;
    this.responseHandler = responseHandler;
  }

  private void fetchUnits(ObservableEmitter<List<Unit>> emitter) throws Exception {
    try {
      Response<List<Unit>> response = api.units().execute();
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
  public Observable<List<Unit>> getUnits() {
    // Nothing is requested until subscription, and each new subscriber triggers another request.
    return Observable.create(emitter -> fetchUnits(emitter));
  }


}
