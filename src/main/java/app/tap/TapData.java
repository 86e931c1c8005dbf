/*
 * Immutable pair of the down and up events of one tap, compared and hashed by both events; both
 * must be non-null, since equals and hashCode call methods on them.
 */
package app.tap;

public final class TapData {
    public final TapEventData tapDown;
    public final TapEventData tapUp;

    public TapData(TapEventData tapDown, TapEventData tapUp) {
        this.tapDown = tapDown;
        this.tapUp = tapUp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TapData.class != o.getClass()) return false;

        TapData tapData = (TapData) o;

        return tapDown.equals(tapData.tapDown) && tapUp.equals(tapData.tapUp);
    }

    @Override
    public int hashCode() {
        // Combines the two event hashes with 31, matching the two fields that equals compares.
        int result = tapDown.hashCode();
        result = 31 * result + tapUp.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TapData{" +
                "tapDown=" + tapDown +
                ", tapUp=" + tapUp +
                '}';
    }
}
