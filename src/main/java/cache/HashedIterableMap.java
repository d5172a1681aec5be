/*
 * Keeps IterableMap's linked order but adds a HashMap from key to list entry, so contains, put and
 * remove find entries by hash instead of walking from the head.
 */
package cache;

import java.util.HashMap;
import java.util.Map;

public class HashedIterableMap<K, V> extends IterableMap<K, V> {
    private HashMap<K, Entry<K, V>> index = new HashMap<>();

    public boolean contains(K key) {
        return index.containsKey(key);
    }

    @Override
    protected Entry<K, V> findEntry(K k) {
        return index.get(k);
    }

    @Override
    public V put(K k, V v) {
        Entry<K, V> existing = findEntry(k);
        if (existing != null) {
            return existing.value;
        }
        index.put(k, addEntry(k, v));
        return null;
    }

    @Override
    public V remove(K k) {
        // The base remove looks up through the overridden findEntry, so the index entry is dropped
        // only afterwards.
        V removedEntry = super.remove(k);
        index.remove(k);
        return removedEntry;
    }

    // Returns the entry added just before the given key's entry, or null.
    public Map.Entry<K, V> getEntry(K k) {
        return contains(k) ? index.get(k).previous : null;
    }
}
