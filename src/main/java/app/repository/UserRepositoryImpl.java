/*
 * Serves the current user and their settings from blocking HTTP calls wrapped in Observables, with
 * a user cache in front of reads. Each Observable.create callback executes its request on the
 * subscribing thread, passes the response through handleError, emits the body and completes. It
 * forwards an IOException only while the subscriber is still attached. fetchCurrentUser stores the
 * loaded user in the cache, getCurrentUser answers from it when it holds a user, and clearUser
 * empties it.
 */
package app.repository;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;
import com.synotia.service.data.model.Settings;
import com.synotia.service.data.model.User;

import app.session.UserCache;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class UserRepositoryImpl implements UserRepository {

    private final ServiceApi serviceApi;

    private final ErrorHandler responseMapper;

    private final UserCache userCache;

    public UserRepositoryImpl(ServiceApi serviceApi,
                              ErrorHandler responseMapper,
                              UserCache userCache) {
        this.serviceApi = serviceApi;
        this.responseMapper = responseMapper;
        this.userCache = userCache;
    }

    /**
     * Emits no item, only completion, after the cache is cleared on subscription.
     */
    private void clearCache(ObservableEmitter<Void> emitter) throws Exception {
        userCache.clear();
        emitter.onComplete();
    }

    private void loadSettings(ObservableEmitter<Settings> emitter) throws Exception {
        try {
            Call<Settings> call = serviceApi.userSettings();
            Response<Settings> executeResponse = call.execute();
            responseMapper.handleError(executeResponse);
            Settings settings = executeResponse.body();
            emitter.onNext(settings);
            emitter.onComplete();
        } catch (IOException e) {
            // When emitter.isDisposed() is true the IOException is dropped instead of being passed to
            // emitter.a.
            if (emitter.isDisposed())
                return;

            emitter.onError(e);
        }
    }

    private void loadCurrentUser(ObservableEmitter<User> emitter) throws Exception {
        try {
            Call<User> call = serviceApi.currentUser();
            Response<User> executeResponse = call.execute();
            responseMapper.handleError(executeResponse);
            User user = executeResponse.body();
            // Saved before emitting, so a getCurrentUser call made after this subscriber has the
            // user is answered from the cache.
            userCache.saveUser(user);

            emitter.onNext(user);
            emitter.onComplete();
        } catch (IOException e) {
            // A failure after disposal is not reported, since no subscriber is attached to receive
            // it.
            if (emitter.isDisposed())
                return;

            emitter.onError(e);
        }
    }

    private void pushSettings(Settings settings, ObservableEmitter<Settings> emitter) throws Exception {
        try {
            Call<Settings> call = serviceApi.userSettings(settings);
            Response<Settings> executeResponse = call.execute();
            responseMapper.handleError(executeResponse);
            // The settings returned by the server are emitted, not the argument, and the user
            // cache is left untouched.
            Settings responseBody = executeResponse.body();
            emitter.onNext(responseBody);
            emitter.onComplete();
        } catch (IOException e) {
            if (emitter.isDisposed()) {
                return;
            }
            emitter.onError(e);
        }
    }

    @Override
    public Observable<Settings> updateSettings(final Settings settings) {
        return Observable.create((ObservableEmitter<Settings> emitter) -> pushSettings(settings, emitter));
    }

    @Override
    public Observable<User> getCurrentUser() {
        // The cache is checked when this method is called, not on subscription, so a cached user
        // is still emitted even if the cache is cleared before subscribing.
        final User cachedUser = userCache.getUser();
        if (cachedUser == null) {
            return fetchCurrentUser();
        } else {
            return Observable.just(cachedUser);
        }
    }

    @Override
    public Observable<User> fetchCurrentUser() {
        return Observable.create(this::loadCurrentUser);
    }

    @Override
    public Observable<Void> clearUser() {
        return Observable.create(this::clearCache);
    }

    @Override
    public Observable<Settings> getSettings() {
        return Observable.create(this::loadSettings);
    }
}
