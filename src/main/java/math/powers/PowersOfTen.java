/*
 * Lookup table in which entry i equals ten to the power i, for i from 0 to 8.
 */
package math.powers;

public final class PowersOfTen {
    public static final int[] POWERS_OF_TEN = new int[]{1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};
}
