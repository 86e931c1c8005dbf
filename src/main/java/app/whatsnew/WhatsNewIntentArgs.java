/*
 * Wraps the what's-new arguments in a BundleWrapper, built either from an Intent plus an
 * AndroidFacade or straight from a Bundle. It adds no behaviour of its own.
 */
package app.whatsnew;

import android.content.Intent;
import android.os.Bundle;

import app.android.AndroidFacade;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class WhatsNewIntentArgs extends BundleWrapper {
    public WhatsNewIntentArgs(Intent intent, AndroidFacade androidFacade) {
        super(intent, androidFacade);
    }

    public WhatsNewIntentArgs(Bundle bundle) {
        super(bundle);
    }
}
