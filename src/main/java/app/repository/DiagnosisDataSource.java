/*
 * Reactive diagnosis calls for a device and report: fetch the current diagnosis, start one, or
 * cancel one. The Void streams signal only completion.
 */
package app.repository;

import com.synotia.service.data.model.Diagnosis;

import io.reactivex.Observable;

public interface DiagnosisDataSource {

    Observable<Diagnosis> observeDiagnosis(final String deviceId, final String reportId);
    Observable<Void> observeStartDiagnose(final String deviceId, final String reportId);
    Observable<Void> observeCancelDiagnose(final String deviceId, final String reportId);
}
