/*
 * Stand-in for the unserved soft-token SDK (no reachable registry serves it): only the members
 * app/melvavo calls, doing the plain work they need and granting nothing by itself.
 */
package otputil;

/** The derived seed and the activation code to show. */
public class ActivationResult {
    public byte[] seed;
    public String code;
}
