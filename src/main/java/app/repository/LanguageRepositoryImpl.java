package app.repository;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;
import com.synotia.service.data.model.Language;

import java.io.IOException;
import java.util.List;

import pa.b_2;
import pa.u_2;

import s7.h_2;
import s7.i_2;

/**
 * Loads the language list from serviceApi without caching; each run builds a new call.
 */
public class LanguageRepositoryImpl implements LanguageRepository {

    private final ServiceApi serviceApi;

    private final ErrorHandler responseMapper;

    public LanguageRepositoryImpl(ServiceApi serviceApi, ErrorHandler responseMapper) {
        this.serviceApi = serviceApi;
        this.responseMapper = responseMapper;
    }

    private void fetchLanguages(i_2<List<Language>> emitter) throws Exception {
        try {
            // execute request
            b_2<List<Language>> call = serviceApi.languages();
            u_2<List<Language>> response = call.h();
            // handleError runs before the body is read, so if it throws, nothing is emitted.
            responseMapper.handleError(response);

            // unwrap body
            List<Language> body = response.a();

            // success
            emitter.d(body);
            emitter.b();
        } catch (IOException e) {
            // error
            if (emitter.f()) {
                return;
            }
            // Only IOException is caught; any other exception leaves fetchLanguages to its caller.
            emitter.a(e);
        }
    }

    @Override
    public h_2<List<Language>> getLanguages() {
        return h_2.j(this::fetchLanguages);
    }
}
