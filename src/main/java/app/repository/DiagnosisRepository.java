/*
 * Runs diagnosis requests through ServiceApi with blocking execute calls inside Observable.create,
 * so a request is sent each time a stream is subscribed. Each response goes through handleError
 * before anything is signalled. fetchDiagnosis emits the body and then completes. startDiagnose
 * and cancelDiagnose only complete, because an Observable of Void has no value it may emit. An
 * IOException becomes onError unless the stream is already disposed.
 */
package app.repository;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;
import com.synotia.service.data.model.Diagnosis;

import java.io.IOException;

import retrofit2.Response;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class DiagnosisRepository implements DiagnosisDataSource {
  private final ServiceApi api;
  private final ErrorHandler responseHandler;

  public DiagnosisRepository(final ServiceApi api,
                             final ErrorHandler responseHandler){
    this.api = api;
    this.responseHandler = responseHandler;
  }

  private void cancelDiagnose(String deviceId, String reportId, ObservableEmitter<Void> emitter) throws Exception{
    try{
      Response<Void> response = this.api.cancelDiagnose(deviceId, reportId).execute();
      this.responseHandler.handleError(response);
      // Completing without onNext is the success signal, because RxJava 2 rejects null, the only
      // value of type Void.
      emitter.onComplete();
    } catch (IOException exception) {
      // A disposed emitter would route this error to RxJava's global handler, so it is dropped
      // here.
      if (emitter.isDisposed())
        return;

      emitter.onError(exception);
    }
  }

  private void fetchDiagnosis(String deviceId, String reportId, ObservableEmitter<Diagnosis> emitter) throws Exception{
    try{
      Response<Diagnosis> response = this.api.checkDiagnose(deviceId, reportId).execute();
      this.responseHandler.handleError(response);
      emitter.onNext(response.body());
      emitter.onComplete();
    } catch (IOException exception) {
      if (emitter.isDisposed())
        return;

      emitter.onError(exception);
    }
  }

  private void startDiagnose(String deviceId, String reportId, ObservableEmitter<Void> emitter) throws Exception{
    try{
      Response<Void> response = this.api.startDiagnose(deviceId, reportId).execute();
      this.responseHandler.handleError(response);
      emitter.onComplete();
    } catch (IOException exception) {
      if (emitter.isDisposed())
        return;

      emitter.onError(exception);
    }
  }

  @Override
  public Observable<Diagnosis> observeDiagnosis(final String deviceId, final String reportId){
    return Observable.create(emitter -> fetchDiagnosis(deviceId, reportId, emitter));
  }

  @Override
  public Observable<Void> observeStartDiagnose(final String deviceId, final String reportId){
    // This stream is cold: subscribing twice sends two start requests.
    return Observable.create(emitter -> startDiagnose(deviceId, reportId, emitter));
  }

  @Override
  public Observable<Void> observeCancelDiagnose(final String deviceId, final String reportId){
    return Observable.create(emitter -> cancelDiagnose(deviceId, reportId, emitter));
  }
}
