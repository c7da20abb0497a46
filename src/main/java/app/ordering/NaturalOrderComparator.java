/*
 * Orders Comparable values by their own compareTo, and pairs with ReverseOrderComparator so that
 * reversing either comparator gives the other's singleton.
 */
package app.ordering;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {

    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        // A value that is not Comparable raises a ClassCastException here.
        Comparable a = (Comparable) o1;
        Comparable b = (Comparable) o2;
        return a.compareTo(b);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseOrderComparator.INSTANCE;
    }

}
