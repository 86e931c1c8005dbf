/*
 * Stand-in for the unserved Google Pay push-provisioning SDK (tapandpay; no reachable registry
 * serves it). There is no Google Pay wallet here: it answers "not available" and holds no tokens,
 * and provisions nothing. Only the members the app calls.
 */
package com.google.android.gms.tapandpay;

public final class TapAndPayStatusCodes {
    public static final int TAP_AND_PAY_NO_ACTIVE_WALLET = 15002;
    public static final int TAP_AND_PAY_TOKEN_NOT_FOUND = 15003;
    public static final int TAP_AND_PAY_UNAVAILABLE = 15009;

    private TapAndPayStatusCodes() {
    }
}
