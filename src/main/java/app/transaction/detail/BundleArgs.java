/*
 * Gives an arguments Bundle its own type, passing it unchanged to BundleWrapper.
 */
package app.transaction.detail;

import android.os.Bundle;

import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class BundleArgs extends BundleWrapper {
    public BundleArgs(Bundle arguments) {
        super(arguments);
    }
}
