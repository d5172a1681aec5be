/*
 * Key-based storage of strings and class-typed objects, where reads fall back to a caller-given
 * default.
 */
package app.prefs;

public interface KeyValueStore {

    void putString(String key, String value);

    void putObject(String key, Object value, Class type);

    <T> T getObject(String key, Class<T> type, T defaultValue);

    String getString(String key, String defaultValue);

    void removeValue(String key);

}
