/*
 * Immutable record of a burst of taps: the first and last TapData and the number of taps. equals
 * requires the exact same class, the same count and equal taps. Both equals and hashCode call
 * methods on the two taps, so neither may be null.
 */
package app.tap;

public final class RageTap {
    public final TapData firstTap;
    public final TapData lastTap;
    public final int numOfTaps;

    public RageTap(TapData firstTap, TapData lastTap, int numOfTaps) {
        this.firstTap = firstTap;
        this.lastTap = lastTap;
        this.numOfTaps = numOfTaps;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || RageTap.class != o.getClass()) return false;

        RageTap rageTap = (RageTap) o;

        return numOfTaps == rageTap.numOfTaps
                && firstTap.equals(rageTap.firstTap)
                && lastTap.equals(rageTap.lastTap);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-based combination over the same three fields that equals compares, so
        // equal instances hash alike.
        int result = firstTap.hashCode();
        result = 31 * result + lastTap.hashCode();
        result = 31 * result + numOfTaps;
        return result;
    }

    @Override
    public String toString() {
        return "RageTap{" +
                "firstTap=" + firstTap +
                ", lastTap=" + lastTap +
                ", numOfTaps=" + numOfTaps +
                '}';
    }
}
