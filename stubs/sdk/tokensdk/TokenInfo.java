/*
 * Stand-in for the unserved soft-token SDK (no reachable registry serves it): only the members
 * app/melvavo calls, doing the plain work they need and granting nothing by itself.
 */
package tokensdk;

import java.util.UUID;

/** A fresh token identity. */
public class TokenInfo {
    public final String id = UUID.randomUUID().toString();
}
