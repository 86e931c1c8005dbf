/*
 * Comparator over RolloverOption values that hands the two ranks to a helper; it can serve as the
 * delegate of the ThenBy comparators in this package.
 */
package app.eldarex.rollover;

import java.util.Comparator;

import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOption;

// Orders options by product rank, highest first.
public final class DescendingOptionComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        // Both casts are unchecked at compile time, so any element that is not a RolloverOption
        // throws ClassCastException here.
        RolloverOption option1 = (RolloverOption) obj1;
        RolloverOption option2 = (RolloverOption) obj2;

        // The second option's rank is passed first, reversing the argument order.
        return com.google.gson.internal.i_2.n(
            option2.product.rank,
            option1.product.rank
        );
    }
}
