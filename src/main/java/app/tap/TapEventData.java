/*
 * Immutable position and two time values for one touch event, compared field by field and usable
 * as a hash key.
 */
package app.tap;

public final class TapEventData {
    public final float positionX;
    public final float positionY;
    public final long timestamp;
    public final long eventTime;

    /**
     * Takes the two times first and the coordinates last, the reverse of the field order, so
     * callers must pass arguments in that order.
     */
    public TapEventData(long timestamp, long eventTime, float positionX, float positionY) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.eventTime = eventTime;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TapEventData.class != o.getClass()) return false;

        TapEventData that = (TapEventData) o;

        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(that.positionX, positionX) == 0
                && Float.compare(that.positionY, positionY) == 0
                && timestamp == that.timestamp
                && eventTime == that.eventTime;
    }

    @Override
    public int hashCode() {
        // Because -0.0f == +0.0f, both zeros hash to 0; this still agrees with equals, since
        // values equal under Float.compare have the same bits.
        int result = (positionX != +0.0f ? Float.floatToIntBits(positionX) : 0);
        result = 31 * result + (positionY != +0.0f ? Float.floatToIntBits(positionY) : 0);
        // Folds the high 32 bits into the low 32, as Long.hashCode does.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (int) (eventTime ^ (eventTime >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "TapEventData{" +
                "x=" + positionX +
                ", y=" + positionY +
                ", timestamp=" + timestamp +
                ", eventTime=" + eventTime +
                '}';
    }
}
