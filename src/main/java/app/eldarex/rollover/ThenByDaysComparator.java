/*
 * Comparator that defers to a delegate and breaks its ties by the options' fixed-term day counts,
 * ascending.
 */
package app.eldarex.rollover;

import java.util.Comparator;

import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOption;

public final class ThenByDaysComparator<T> implements Comparator {
    public final Comparator delegate;

    public ThenByDaysComparator(Comparator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        int lineup = this.delegate.compare(obj1, obj2);

        // Casts happen only on a tie, so non-RolloverOption elements fail here only when the
        // delegate returns 0. Example: with a tie, 30 days against 90 gives a negative result, so
        // the 30-day option sorts first.
        if (lineup == 0) {
            int x = ((RolloverOption) obj1).getFixedTerm().getDays();
            int y = ((RolloverOption) obj2).getFixedTerm().getDays();
            lineup = kotlin.comparisons.ComparisonsKt.compareValues(x, y);
        }

        return lineup;
    }
}
