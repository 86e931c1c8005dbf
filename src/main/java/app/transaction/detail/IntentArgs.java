/*
 * Wraps either an Intent or an arguments Bundle under one type, passing each unchanged to
 * BundleWrapper.
 */
package app.transaction.detail;

import android.content.Intent;
import android.os.Bundle;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class IntentArgs extends BundleWrapper {
    public IntentArgs(Intent intent) {
        super(intent);
    }

    public IntentArgs(Bundle arguments) {
        super(arguments);
    }
}
