/*
 * Hosts the card management account picker. It inflates a layout with a single fragment container
 * and hands the launching intent's extras to the fragment as its arguments, which the fragment
 * requires in order to start.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.accountpicker.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public class CardManagementAccountPickerActivity extends BNZLoggedInActionBarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.basic_fragment_activity);

        // Add the fragment to the content area if the fragment isn't already added.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();

            Fragment fragment = new CardManagementAccountPickerFragment();
            fragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction()
                .add(R.id.BasicFragmentActivity_FragmentContainer, fragment)
                .commit();
        }
    }
}
