package app.repository;

import com.synotia.service.data.model.Settings;
import com.synotia.service.data.model.User;

import s7.h_2;

/**
 * User and settings access; getCurrentUser may answer from a local cache.
 */
public interface UserRepository {

    h_2<Settings> updateSettings(final Settings settings);

    h_2<User> getCurrentUser();

    h_2<User> fetchCurrentUser();

    h_2<Void> clearUser();

    h_2<Settings> getSettings();
}
