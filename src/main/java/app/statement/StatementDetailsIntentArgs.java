/*
 * Statement details arguments held in a BundleWrapper, built either from a Bundle or from an
 * Intent, each passed straight to the superclass.
 */
package app.statement;

import android.content.Intent;
import android.os.Bundle;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class StatementDetailsIntentArgs extends BundleWrapper {

    public StatementDetailsIntentArgs(final Bundle bundle) {
        super(bundle);
    }

    public StatementDetailsIntentArgs(final Intent intent) {
        super(intent);
    }
}
