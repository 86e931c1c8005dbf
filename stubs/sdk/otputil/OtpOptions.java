/*
 * Stand-in for the unserved soft-token SDK (no reachable registry serves it): only the members
 * app/melvavo calls, doing the plain work they need and granting nothing by itself.
 */
package otputil;

/** Settings of a token being activated. */
public class OtpOptions {
    public String pin;
    public boolean extended;
    public int digits;
    public byte[] secret;
}
