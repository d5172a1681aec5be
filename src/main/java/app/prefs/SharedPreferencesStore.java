/*
 * Keeps strings and Gson-serialized objects in one SharedPreferences instance, so an object is
 * stored as a JSON string under its key and getString on that key returns the JSON. Every write
 * uses apply(), which updates memory at once and reaches disk later.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SharedPreferencesStore implements KeyValueStore {

    private final SharedPreferences prefs;
    private final Gson jsonSerializer;

    SharedPreferencesStore(SharedPreferences prefs, Gson jsonSerializer) {
        this.prefs = prefs;
        this.jsonSerializer = jsonSerializer;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putObject(String key, Object value, Class type) {
        prefs.edit().putString(key, jsonSerializer.toJson(value, type)).apply();
    }

    public <T> T getObject(String key, Class<T> type, T defaultValue) {
        try {
            // A missing key yields a null string, which Gson turns into null and so into
            // defaultValue.
            T typedValue = jsonSerializer.fromJson(prefs.getString(key, null), type);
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
