/*
 * Declares Observable operations to get, refetch and clear the current user, and to read or update
 * that user's settings.
 */
package app.repository;

import com.synotia.service.data.model.Settings;
import com.synotia.service.data.model.User;

import io.reactivex.Observable;

public interface UserRepository {

    Observable<Settings> updateSettings(final Settings settings);

    Observable<User> getCurrentUser();

    Observable<User> fetchCurrentUser();

    Observable<Void> clearUser();

    Observable<Settings> getSettings();
}
