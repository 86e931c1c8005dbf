/*
 * Logged-in activity that shows the close-account screen by placing a CloseAccountFragment into
 * the basic fragment container layout.
 */
package nz.co.belretro.droidbanking.features.accounts.closeaccount.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public class CloseAccountWrapperActivity extends BNZLoggedInActionBarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove the window background
        getWindow().setBackgroundDrawable(null);

        setContentView(R.layout.basic_fragment_activity);

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and adding another would show two.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new CloseAccountFragment();
            // The fragment instance is kept across configuration changes instead of being rebuilt.
            fragment.setRetainInstance(true);

            transaction
                    .add(R.id.BasicFragmentActivity_FragmentContainer, fragment)
                    .commit();
        }
    }
}
