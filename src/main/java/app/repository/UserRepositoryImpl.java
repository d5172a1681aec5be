package app.repository;

import com.synotia.service.data.api.ServiceApi;
import com.synotia.service.data.api.response.ErrorHandler;
import com.synotia.service.data.model.Settings;
import com.synotia.service.data.model.User;

import cache.UserCache;

import java.io.IOException;

import pa.b_2;
import pa.u_2;

import s7.h_2;
import s7.i_2;

/**
 * getCurrentUser prefers the cached user; fetchCurrentUser always builds a new serviceApi call and
 * refreshes the cache.
 */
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
     * Only the local cache is cleared; no request is made and no value is emitted before
     * completion.
     */
    private void clearCache(i_2<Void> emitter) throws Exception {
        userCache.clear();
        emitter.b();
    }

    private void loadSettings(i_2<Settings> emitter) throws Exception {
        try {
            b_2<Settings> call = serviceApi.userSettings();
            u_2<Settings> executeResponse = call.h();
            responseMapper.handleError(executeResponse);
            Settings settings = executeResponse.a();
            emitter.d(settings);
            emitter.b();
        } catch (IOException e) {
            // When emitter.f() is true the IOException is dropped instead of being passed to
            // emitter.a.
            if (emitter.f())
                return;

            emitter.a(e);
        }
    }

    private void loadCurrentUser(i_2<User> emitter) throws Exception {
        try {
            b_2<User> call = serviceApi.currentUser();
            u_2<User> executeResponse = call.h();
            responseMapper.handleError(executeResponse);
            User user = executeResponse.a();
            // Saved before emitting so a getCurrentUser call made afterwards finds the cached
            // user.
            userCache.saveUser(user);

            emitter.d(user);
            emitter.b();
        } catch (IOException e) {
            if (emitter.f())
                return;

            emitter.a(e);
        }
    }

    private void pushSettings(Settings settings, i_2<Settings> emitter) throws Exception {
        try {
            b_2<Settings> call = serviceApi.userSettings(settings);
            u_2<Settings> executeResponse = call.h();
            responseMapper.handleError(executeResponse);
            // The body returned by the service is emitted, not the settings that were sent.
            Settings responseBody = executeResponse.a();
            emitter.d(responseBody);
            emitter.b();
        } catch (IOException e) {
            if (emitter.f()) {
                return;
            }
            emitter.a(e);
        }
    }

    @Override
    public h_2<Settings> updateSettings(final Settings settings) {
        return h_2.j((i_2<Settings> emitter) -> pushSettings(settings, emitter));
    }

    @Override
    public h_2<User> getCurrentUser() {
        // The cache is checked when this method is called, not when the result is subscribed to.
        final User cachedUser = userCache.getUser();
        if (cachedUser == null) {
            return fetchCurrentUser();
        } else {
            return h_2.E(cachedUser);
        }
    }

    @Override
    public h_2<User> fetchCurrentUser() {
        return h_2.j(this::loadCurrentUser);
    }

    @Override
    public h_2<Void> clearUser() {
        return h_2.j(this::clearCache);
    }

    @Override
    public h_2<Settings> getSettings() {
        // Settings are not cached here, unlike the current user.
        return h_2.j(this::loadSettings);
    }
}
