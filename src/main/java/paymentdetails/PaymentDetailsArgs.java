/*
 * Bundle-backed arguments that can be built from either a Bundle or an Intent, passing each
 * straight to BundleWrapper.
 */
package paymentdetails;

import android.content.Intent;
import android.os.Bundle;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class PaymentDetailsArgs extends BundleWrapper {
    public PaymentDetailsArgs(Bundle bundle) {
        super(bundle);
    }

    public PaymentDetailsArgs(Intent intent) {
        super(intent);
    }
}
