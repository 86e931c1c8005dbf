/*
 * Stand-in for the unserved soft-token SDK (no reachable registry serves it): only the members
 * app/melvavo calls, doing the plain work they need and granting nothing by itself.
 */
package tokensdk;

import java.security.SecureRandom;
import java.util.Random;

/** The shared random source. */
public final class RandomHolder {
    public static final RandomHolder source = new RandomHolder();

    public final Random generator = new SecureRandom();
}
