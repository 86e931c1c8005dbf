package app.persistentlist;

public final class BitUtils {
    /**
     * Returns five bits of i starting at bit i2, in the range 0..31. For example, (96, 5) gives 3.
     */
    public static final int extractBits(int i, int i2) {
        return (i >> i2) & 31;
    }
}
