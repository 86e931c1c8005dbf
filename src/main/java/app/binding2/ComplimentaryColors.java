/*
 * Value class pairing a dark and a light colour int, compared by both values.
 */
package app.binding2;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Container class for a pair of complimentary colors.
 */
@StabilityInferred(parameters = 0)
public final class ComplimentaryColors {

    public final int dark;
    public final int light;

    public ComplimentaryColors(int dark, int light) {
        this.dark = dark;
        this.light = light;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ComplimentaryColors)) {
            return false;
        }
        // Two instances are equal only when both dark and light match.
        ComplimentaryColors other = (ComplimentaryColors) o;
        if (dark != other.dark) {
            return false;
        }
        return light == other.light;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns its argument, so dark 1 and light 2 give 1 * 31 + 2 = 33, and
        // swapping the two values gives a different hash.
        int result = Integer.hashCode(dark) * 31;
        return Integer.hashCode(light) + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("ComplimentaryColors(dark=").append(dark)
                .append(", light=").append(light).append(")").toString();
    }
}
