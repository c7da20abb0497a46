/*
 * Orders Comparable values from greatest to least by calling compareTo with the operands swapped;
 * reversing it yields the natural-order singleton.
 */
package app.ordering;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator {

    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Comparable a = (Comparable) o1;
        Comparable b = (Comparable) o2;
        // Swapping the operands flips the sign, so compare(1, 2) returns a positive value and 2
        // sorts first.
        return b.compareTo(a);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrderComparator.INSTANCE;
    }

}
