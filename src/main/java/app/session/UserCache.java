package app.session;

import com.synotia.service.data.model.User;

import app.prefs.KeyValueStore;

/**
 * The current user, kept in the KeyValueStore between starts.
 */
public class UserCache {
    private static final String KEY_USER = "user";

    private final KeyValueStore store;

    public UserCache(KeyValueStore store) {
        this.store = store;
    }

    /**
     * Null while no user is stored.
     */
    public User getUser() {
        return store.getObject(KEY_USER, User.class, null);
    }

    public void saveUser(User user) {
        store.putObject(KEY_USER, user, User.class);
    }

    public void clear() {
        store.removeValue(KEY_USER);
    }
}
