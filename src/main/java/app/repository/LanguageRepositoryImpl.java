/*
 * Loads the language list through a blocking HTTP call wrapped in an Observable. getLanguages
 * hands fetchLanguages to Observable.create, so the request is built and executed anew on each
 * subscription, on the subscribing thread, and on success the body is emitted once before
 * completion.
 */
package app.repository;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;
import com.synotia.service.data.model.Language;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class LanguageRepositoryImpl implements LanguageRepository {

    private final ServiceApi serviceApi;

    private final ErrorHandler responseMapper;

    public LanguageRepositoryImpl(ServiceApi serviceApi, ErrorHandler responseMapper) {
        this.serviceApi = serviceApi;
        this.responseMapper = responseMapper;
    }

    private void fetchLanguages(ObservableEmitter<List<Language>> emitter) throws Exception {
        try {
            // execute request
            Call<List<Language>> call = serviceApi.languages();
            Response<List<Language>> response = call.execute();
            // handleError inspects the response before the body is read; anything it throws other
            // than IOException is not caught here and leaves through Observable.create.
            responseMapper.handleError(response);

            // unwrap body
            List<Language> body = response.body();

            // success
            emitter.onNext(body);
            emitter.onComplete();
        } catch (IOException e) {
            // error
            if (emitter.isDisposed()) {
                return;
            }
            emitter.onError(e);
        }
    }

    @Override
    public Observable<List<Language>> getLanguages() {
        return Observable.create(this::fetchLanguages);
    }
}
