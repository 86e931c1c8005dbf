/*
 * Stand-in for the unserved soft-token SDK (no reachable registry serves it): only the members
 * app/melvavo calls, doing the plain work they need and granting nothing by itself.
 */
package tokensdk;

/** The soft token: its identity and OTP seed, held in memory. */
public class MelvaVo {
    public String tokenId;
    public String serialNumber;
    public byte[] seed;
    public String salt;
    public String pin;
    public boolean extended;
    public int digits;
    public boolean pinRequired;
    public boolean revoked;
    public boolean migrated;
    /** The grouped activation code shown to the user. */
    public String code;
}
