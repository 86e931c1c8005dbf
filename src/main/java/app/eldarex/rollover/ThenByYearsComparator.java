/*
 * Comparator that keeps a delegate's order and, for tied pairs only, orders them by fixed-term
 * years from fewest to most.
 */
package app.eldarex.rollover;

import java.util.Comparator;

import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOption;

public final class ThenByYearsComparator<T> implements Comparator {
    public final Comparator delegate;

    public ThenByYearsComparator(Comparator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        int ret = this.delegate.compare(obj1, obj2);

        // Only runs on a tie. Example: 2 years against 1 year gives a positive result, so the
        // 1-year option sorts ahead; equal years return 0 and leave the pair tied.
        if (ret == 0) {
            int x = ((RolloverOption) obj1).getFixedTerm().getYears();
            int y = ((RolloverOption) obj2).getFixedTerm().getYears();

            ret = kotlin.comparisons.ComparisonsKt.compareValues(x, y);
        }
        return ret;
    }
}
