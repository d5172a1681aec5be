/*
 * Keeps key-value pairs in a doubly linked list in insertion order, and looks keys up by walking
 * from the head. Iterators made by iterator, descendingIterator and iteratorWithRemoval are
 * registered, so remove can tell each live one which entry is leaving and let it shift its
 * position before the links change. put never replaces a value: an existing key keeps its first
 * one. Equality follows entry order, while the hash sums the entries.
 */
package cache;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class IterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Weak keys let an iterator that is no longer referenced drop out of notification; the Boolean
     * value is only a placeholder.
     */
    private WeakHashMap<RemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    /**
     * Changed only by addEntry and remove, so size needs no walk.
     */
    private int count = 0;

    /**
     * head and tail are both null when empty; links run from oldest at head to newest at tail.
     */
    Entry<K, V> head;
    private Entry<K, V> tail;

    public Iterator<Map.Entry<K, V>> descendingIterator() {
        // Starts at tail and ends at head.
        DescendingIterator<K, V> descendingIterator = new DescendingIterator<>(tail, head);
        iterators.put(descendingIterator, Boolean.FALSE);
        return descendingIterator;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof IterableMap)) {
            return false;
        }
        IterableMap that = (IterableMap) o;
        // Sizes are compared first, then entries pairwise in order, so two maps with the same
        // pairs added in different orders are not equal.
        if (size() != that.size()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator = iterator();
        Iterator thatIterator = that.iterator();
        while (iterator.hasNext() && thatIterator.hasNext()) {
            Map.Entry<K, V> entry = iterator.next();
            Object thatEntry = thatIterator.next();
            if ((entry == null && thatEntry != null) || (entry != null && !entry.equals(thatEntry))) {
                return false;
            }
        }
        if (iterator.hasNext() || thatIterator.hasNext()) {
            return false;
        }
        return equal;
    }

    public Map.Entry<K, V> getHead() {
        return head;
    }

    protected Entry<K, V> findEntry(K k) {
        // Unlike LinkedHashMap, finding an entry is O(n) in our IterableMap.
        Entry cur = head;
        while (cur != null && !cur.key.equals(k)) {
            cur = cur.next;
        }
        return cur;
    }

    @Override
    public int hashCode() {
        // Summing keeps the hash independent of order, so maps that are equal always hash alike.
        int h = 0;
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }

    public ForwardIterator iteratorWithRemoval() {
        // Reads head and next links live rather than fixing bounds, so entries appended after
        // creation are still reached.
        ForwardIterator iterator = new ForwardIterator();
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    public Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> entryIterator = new AscendingIterator<>(head, tail);
        iterators.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    public Map.Entry<K, V> getTail() {
        return tail;
    }

    protected Entry<K, V> addEntry(K k, V v) {
        Entry<K, V> newEntry = new Entry<>(k, v);
        count++;
        Entry<K, V> last = tail;

        // An empty list makes the new entry the head as well; otherwise it is linked after the old
        // tail.
        if (last == null) {
            head = newEntry;
        } else {
            last.next = newEntry;
            newEntry.previous = last;
        }

        tail = newEntry;
        return newEntry;
    }

    public V put(K k, V v) {
        Entry<K, V> entry = findEntry(k);
        // Example: put(a,1) then put(a,2) returns 1 and a stays mapped to 1; null means the pair
        // was added.
        if (entry != null) {
            return entry.value;
        }
        addEntry(k, v);
        return null;
    }

    public V remove(K k) {
        Entry<K, V> entry = findEntry(k);
        if (entry == null) {
            return null;
        }
        count--;
        // Listeners run before unlinking because they step by the entry's next and previous links,
        // which are cleared below.
        if (!iterators.isEmpty()) {
            Set<RemovalListener<K, V>> iteratorsSet = iterators.keySet();
            for (RemovalListener<K, V> iterator : iteratorsSet) {
                iterator.onEntryRemoved(entry);
            }
        }
        Entry<K, V> p = entry.previous;
        Entry<K, V> n = entry.next;
        // Example: removing head A of A,B makes B the head and sets B.previous to null; removing
        // the tail moves tail back instead.
        if (p != null) {
            p.next = n;
        } else {
            head = n;
        }
        if (entry.next != null) {
            entry.next.previous = p;
        } else {
            tail = p;
        }
        entry.next = null;
        entry.previous = null;

        return entry.value;
    }

    public int size() {
        return count;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            b.append(iterator.next().toString());
            if (iterator.hasNext()) {
                b.append(", ");
            }
        }
        b.append("]");
        return b.toString();
    }

    interface RemovalListener<K, V> {
        void onEntryRemoved(Entry<K, V> entry);
    }

    /**
     * Key and value are final and setValue throws, so a mapping changes only through remove then
     * put.
     */
    static class Entry<K, V> implements Map.Entry<K, V> {
        final K key;
        final V value;

        Entry<K, V> next;
        Entry<K, V> previous;

        Entry(K k, V v) {
            this.key = k;
            this.value = v;
        }

        public boolean equals(Object o) {
            boolean equal = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) o;
            if (!key.equals(entry.key) || !value.equals(entry.value)) {
                return false;
            }
            return equal;
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }

        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        public V setValue(V obj) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * current is the entry last returned, and atStart means the next call returns the current
     * head.
     */
    private class ForwardIterator implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        private boolean atStart;
        private Entry<K, V> current;

        ForwardIterator() {
            this.current = null;
            this.atStart = true;
        }

        public void onEntryRemoved(Entry<K, V> entry) {
            // Example: with A,B,C and current B, removing B moves current to A, so next returns C;
            // removing A while current is A sets atStart, so next returns the new head.
            if (entry == this.current) {
                this.current = this.current.previous;
                this.atStart = this.current == null;
            }
        }

        public Map.Entry<K, V> next() {
            Entry nextEntry;
            if (this.atStart) {
                this.atStart = false;
                nextEntry = IterableMap.this.head;
            } else {
                nextEntry = this.current != null ? this.current.next : null;
            }
            this.current = nextEntry;
            return this.current;
        }

        public boolean hasNext() {
            boolean z = true;
            if (this.atStart) {
                if (IterableMap.this.head == null) {
                    z = false;
                }
                return z;
            } else if (this.current == null || this.current.next == null) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * cursor is the entry next() will return and last is the final entry of the walk; prevOf steps
     * in the travel direction and nextOf steps against it.
     */
    private abstract static class NodeIterator<K, V> implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        Entry<K, V> last;

        Entry<K, V> cursor;

        NodeIterator(Entry<K, V> cursor, Entry<K, V> last) {
            this.last = last;
            this.cursor = cursor;
        }

        private Entry<K, V> advance() {
            Entry<K, V> x = cursor;
            Entry<K, V> l = last;
            // Reaching last, or a cleared last, ends the walk.
            if (x == l || l == null) {
                return null;
            } else {
                Entry<K, V> prev = prevOf(x);
                return prev;
            }
        }

        public void onEntryRemoved(Entry<K, V> entry) {
            // Trace, ascending over A,B,C with cursor B: removing B moves cursor to C; removing C
            // moves last back to B. When cursor and last are the same removed entry, both clear
            // and the walk ends.
            if (this.last == entry && entry == cursor) {
                cursor = null;
                last = null;
            }
            if (last == entry) {
                last = nextOf(last);
            }
            if (cursor == entry) {
                cursor = advance();
            }
        }

        abstract Entry<K, V> nextOf(Entry<K, V> entry);

        abstract Entry<K, V> prevOf(Entry<K, V> entry);

        public Map.Entry<K, V> next() {
            Entry e = cursor;
            cursor = advance();
            return e;
        }

        @Override
        public boolean hasNext() {
            return cursor != null;
        }
    }

    static class AscendingIterator<K, V> extends NodeIterator<K, V> {
        AscendingIterator(Entry<K, V> cursor, Entry<K, V> last) {
            super(cursor, last);
        }

        Entry<K, V> prevOf(Entry<K, V> entry) {
            // Stepping along next makes this walk run from head to tail.
            return entry.next;
        }

        @Override
        Entry<K, V> nextOf(Entry<K, V> entry) {
            return entry.previous;
        }
    }

    private static class DescendingIterator<K, V> extends NodeIterator<K, V> {
        DescendingIterator(Entry<K, V> cursor, Entry<K, V> last) {
            super(cursor, last);
        }


        Entry<K, V> nextOf(Entry<K, V> entry) {
            // Mirror of AscendingIterator: travel follows previous, from tail to head.
            return entry.next;
        }

        Entry<K, V> prevOf(Entry<K, V> entry) {
            return entry.previous;
        }
    }
}
