/*
 * Hosts EditAccountFragment in the basic fragment layout with no window background. The fragment
 * is added only on a fresh start, because after re-creation the fragment manager restores the
 * existing fragment and adding another would stack a second copy.
 */
package nz.co.belretro.droidbanking.features.accounts.editaccount.ui;

import android.os.Bundle;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public class EditAccountWrapperActivity extends BNZLoggedInActionBarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(nz.co.belretro.droidbanking.R.layout.basic_fragment_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(nz.co.belretro.droidbanking.R.id.BasicFragmentActivity_FragmentContainer, new EditAccountFragment())
                    .commit();
        }
    }
}
