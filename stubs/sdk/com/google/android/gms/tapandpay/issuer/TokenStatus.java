/*
 * Stand-in for the unserved Google Pay push-provisioning SDK (tapandpay; no reachable registry
 * serves it). There is no Google Pay wallet here: it answers "not available" and holds no tokens,
 * and provisions nothing. Only the members the app calls.
 */
package com.google.android.gms.tapandpay.issuer;

public class TokenStatus {
    private final int tokenState;
    private final boolean selected;

    public TokenStatus(int tokenState, boolean selected) {
        this.tokenState = tokenState;
        this.selected = selected;
    }

    public int getTokenState() {
        return tokenState;
    }

    public boolean isSelected() {
        return selected;
    }
}
