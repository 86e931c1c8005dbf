package accountsummary;

import android.os.Bundle;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.util.BundleWrapper;

/**
 * The data of a tapped account-details row: which kind of row it was, stored by name under
 * "ADICDBW_CT". Everything else goes through BundleWrapper.
 */
public final class AccountDetailsItemClickBundleWrapper extends BundleWrapper {

    /** The kinds of detail row that react to a tap. */
    public enum ClickType {
        EXPECTED_END_DATE
    }

    public AccountDetailsItemClickBundleWrapper(Bundle bundle) {
        super(bundle);
    }

    /** A new bundle holding the given click type. */
    public AccountDetailsItemClickBundleWrapper(@NonNull ClickType clickType) {
        super(new Bundle());
        putString("ADICDBW_CT", clickType.name());
    }
}
