/*
 * Stand-in for the unserved soft-token SDK (no reachable registry serves it): only the members
 * app/melvavo calls, doing the plain work they need and granting nothing by itself.
 */
package otputil;

public final class OtpUtils {
    private OtpUtils() {
    }

    /** Parses a number in the given radix, ignoring dashes and spaces between groups. */
    public static long parseNumber(int radix, String text) {
        if (text == null) {
            throw new IllegalArgumentException("no number given");
        }
        return Long.parseLong(text.replace("-", "").replace(" ", ""), radix);
    }

    /** Luhn check digit over the lowest {@code digits} decimal digits of {@code number}. */
    public static int checksum(int digits, long number) {
        int sum = 0;
        long rest = number;
        for (int i = 0; i < digits; i++) {
            int d = (int) (rest % 10);
            rest /= 10;
            if (i % 2 == 0) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return (10 - sum % 10) % 10;
    }
}
