package app.persistentlist;

public final class BitUtils {
    /**
     * Returns five bits of value starting at bit shift, in the range 0..31. For example, (96, 5) gives 3.
     */
    public static final int extractBits(int value, int shift) {
        return (value >> shift) & 31;
    }
}
