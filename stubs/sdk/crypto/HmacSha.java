/*
 * Stand-in for the unserved soft-token SDK (no reachable registry serves it): only the members
 * app/melvavo calls, doing the plain work they need and granting nothing by itself.
 */
package crypto;

/** HMAC-SHA1 (20-byte MAC, as RFC 6238's default). */
public class HmacSha extends MacEngine {
    public HmacSha() {
        super("HmacSHA1");
    }
}
