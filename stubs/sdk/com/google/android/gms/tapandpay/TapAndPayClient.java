/*
 * Stand-in for the unserved Google Pay push-provisioning SDK (tapandpay; no reachable registry
 * serves it). There is no Google Pay wallet here: it answers "not available" and holds no tokens,
 * and provisions nothing. Only the members the app calls.
 */
package com.google.android.gms.tapandpay;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TapAndPayClient {

    /** No wallet can be had here, so the wallet id fails as unavailable. */
    public Task<String> getActiveWalletId() {
        return Tasks.forException(new ApiException(new Status(TapAndPayStatusCodes.TAP_AND_PAY_UNAVAILABLE)));
    }

    /** No tokens exist here, so every lookup fails as not found. */
    public Task<TokenStatus> getTokenStatus(int tokenServiceProvider, String issuerTokenId) {
        return Tasks.forException(new ApiException(new Status(TapAndPayStatusCodes.TAP_AND_PAY_TOKEN_NOT_FOUND)));
    }

    /** Needs an active wallet, which getActiveWalletId never gives here. */
    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
        throw new UnsupportedOperationException("Google Pay push provisioning is not available");
    }
}
