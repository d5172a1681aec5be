package locale;

import java.util.Locale;

import app.prefs.KeyValueStore;

/**
 * Keeps the language the user chose in the KeyValueStore. DelegateHelper applies it to a context.
 */
public class LocaleManager {
    private static final String KEY_LANGUAGE = "language";

    private final KeyValueStore store;

    public LocaleManager(KeyValueStore store) {
        this.store = store;
    }

    /**
     * The stored language code, or the device's language while none is stored.
     */
    public String getLanguage() {
        return store.getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public void setLanguage(String languageCode) {
        store.putString(KEY_LANGUAGE, languageCode);
    }
}
