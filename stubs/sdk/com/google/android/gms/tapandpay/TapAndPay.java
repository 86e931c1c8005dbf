/*
 * Stand-in for the unserved Google Pay push-provisioning SDK (tapandpay; no reachable registry
 * serves it). There is no Google Pay wallet here: it answers "not available" and holds no tokens,
 * and provisions nothing. Only the members the app calls.
 */
package com.google.android.gms.tapandpay;

import android.content.Context;

public final class TapAndPay {
    public static final int TOKEN_PROVIDER_VISA = 4;

    private TapAndPay() {
    }

    public static TapAndPayClient getClient(Context context) {
        return new TapAndPayClient();
    }
}
