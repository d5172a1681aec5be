package app.prefs;

import android.content.SharedPreferences;

import k7.f_2;

/**
 * Stores objects as strings produced by the jsonSerializer. Every write goes through apply.
 */
public class SharedPreferencesStore implements KeyValueStore {

    private final SharedPreferences prefs;
    private final f_2 jsonSerializer;

    SharedPreferencesStore(SharedPreferences prefs, f_2 jsonSerializer) {
        this.prefs = prefs;
        this.jsonSerializer = jsonSerializer;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putObject(String key, Object value, Class type) {
        prefs.edit().putString(key, jsonSerializer.r(value, type)).apply();
    }

    public <T> T getObject(String key, Class<T> type, T defaultValue) {
        try {
            // A missing key reaches the serializer as null. A null result yields the default.
            T typedValue = jsonSerializer.i(prefs.getString(key, null), type);
            if (typedValue!=null){
                return typedValue;
            } else {
                return defaultValue;
            }
        } catch (Exception error){
            removeValue(key);
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void removeValue(String key) {
        prefs.edit().remove(key).apply();
    }

}
