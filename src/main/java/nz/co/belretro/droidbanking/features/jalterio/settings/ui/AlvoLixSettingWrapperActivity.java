/*
 * Logged-in screen that shows AlvoLixSettingFragment inside the basic fragment layout, passing the
 * extras of the launching intent to the fragment as its arguments.
 */
package nz.co.belretro.droidbanking.features.jalterio.settings.ui;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

@StabilityInferred(parameters = 0)
public final class AlvoLixSettingWrapperActivity extends BNZLoggedInActionBarActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_fragment_activity);
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the earlier fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // Extras are null when the intent carries none, and the fragment then gets null
            // arguments.
            Bundle extras = getIntent().getExtras();
            Fragment fragment = new AlvoLixSettingFragment();
            fragment.setArguments(extras);
            FragmentTransaction contentFragmentTransaction = getSupportFragmentManager().beginTransaction();
            contentFragmentTransaction.add(R.id.BasicFragmentActivity_FragmentContainer, fragment);
            contentFragmentTransaction.commit();
        }
    }
}
