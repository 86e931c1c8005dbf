/*
 * Shows the payee search screen inside a logged-in fragment activity: createLoggedInFragment
 * returns a new PayeeSearchFragment each time it is called.
 */
package nz.co.belretro.droidbanking.payees.search.ui;

import androidx.fragment.app.Fragment;

import nz.co.belretro.droidbanking.ui.BNZBasicLoggedInFragmentActivity;

public final class PayeeSearchWrapperActivity extends BNZBasicLoggedInFragmentActivity {
    public PayeeSearchWrapperActivity() {
    }

    @Override
    public final Fragment createLoggedInFragment() {
        int indexNone = PayeeSearchFragment.INDEX_NONE;
        return new PayeeSearchFragment();
    }
}
