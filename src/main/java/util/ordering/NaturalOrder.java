/*
 * Singleton comparator that uses each value's own compareTo, so compare(1, 2) is negative.
 * reversed() returns the ReverseOrder singleton instead of a wrapper.
 */
package util.ordering;

import java.util.Comparator;

final class NaturalOrder implements Comparator<Comparable<Object>> {
    public static final NaturalOrder INSTANCE = new NaturalOrder();

    private NaturalOrder() {}

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        return a.compareTo(b);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return ReverseOrder.INSTANCE;
    }
}
