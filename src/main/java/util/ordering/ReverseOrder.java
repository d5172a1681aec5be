/*
 * Singleton comparator that swaps its arguments, so compare(1, 2) calls 2.compareTo(1) and is
 * positive. reversed() returns the NaturalOrder singleton.
 */
package util.ordering;

import java.util.Comparator;

final class ReverseOrder implements Comparator<Comparable<Object>> {
    public static final ReverseOrder INSTANCE = new ReverseOrder();

    private ReverseOrder() {}

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        return b.compareTo(a);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return NaturalOrder.INSTANCE;
    }
}
