/*
 * Declares one operation that provides the list of languages as an Observable.
 */
package app.repository;

import com.synotia.service.data.model.Language;

import java.util.List;

import io.reactivex.Observable;

public interface LanguageRepository {

    Observable<List<Language>> getLanguages();
}
