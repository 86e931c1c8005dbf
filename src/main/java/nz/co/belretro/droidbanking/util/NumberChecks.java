/*
 * Float and string checks that use a 0.0001 tolerance around zero.
 */
package nz.co.belretro.droidbanking.util;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class NumberChecks {

    public static final boolean isNearZero(float f) {
        return Math.abs(f) < 0.0001d;
    }

    public static final boolean isPositiveNumber(String input) {
        // Empty or unparseable text is not positive. "0.00005" parses but is below the tolerance,
        // so it gives false.
        if (input.length() == 0) {
            return false;
        }
        try {
            return Double.parseDouble(input) > 0.0001d;
        } catch (NumberFormatException unused) {
            return false;
        }
    }
}
