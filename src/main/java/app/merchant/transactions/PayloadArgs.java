/*
 * Reads and writes a MerchantTransactionsData payload kept as a Serializable under one fixed key,
 * in a Bundle or Intent wrapped by BundleWrapper. Both accessors share PAYLOAD_KEY, and getPayload
 * casts whatever is stored there.
 */
package app.merchant.transactions;

import android.content.Intent;
import android.os.Bundle;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class PayloadArgs extends BundleWrapper {
    private static final String PAYLOAD_KEY = "CDMDBW";
    public PayloadArgs(Intent sourceIntent) {
        super(sourceIntent);
    }

    public PayloadArgs(Bundle sourceBundle) {
        super(sourceBundle);
    }

    public final MerchantTransactionsData getPayload() {
        return (MerchantTransactionsData) getSerializable(PAYLOAD_KEY);
    }

    public final void setPayload(MerchantTransactionsData payload) {
        putSerializable(PAYLOAD_KEY, payload);
    }
}
