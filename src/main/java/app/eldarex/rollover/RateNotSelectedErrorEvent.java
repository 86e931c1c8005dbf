/*
 * Event that carries a single show flag and has value equality, so two events with the same flag
 * are equal and hash alike.
 */
package app.eldarex.rollover;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class RateNotSelectedErrorEvent extends app.events2.Event {
    public final boolean show;

    public RateNotSelectedErrorEvent(boolean show) {
        this.show = show;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;

        // Null and any other Event subtype return false here.
        if (!(other instanceof RateNotSelectedErrorEvent))
            return false;

        RateNotSelectedErrorEvent rateNotSelectedErrorEvent = (RateNotSelectedErrorEvent) other;
        return show == rateNotSelectedErrorEvent.show;
    }

    @Override
    public final int hashCode() {
        // Returns 1 for true and 0 for false, which is consistent with equals comparing only show.
        return show ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "RateNotSelectedErrorEvent(show=" + show + ")";
    }
}
