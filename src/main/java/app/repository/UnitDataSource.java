/*
 * Reactive access to the list of units.
 */
package app.repository;

import com.synotia.service.data.model.Unit;

import java.util.List;

import io.reactivex.Observable;

public interface UnitDataSource {

  Observable<List<Unit>> getUnits();
}
