/*
 * Logged-in activity that hosts one WebFormFragment in its container and passes the launching
 * intent's extras through as the fragment's arguments. It treats the up action the same as a back
 * press.
 */
package nz.co.belretro.droidbanking.apply.web.ui;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import nz.co.belretro.droidbanking.apply.R;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

@StabilityInferred(parameters = 0)
public final class WebFormActivity extends BNZLoggedInActionBarActivity {
    @Override
    public final void navigateUp() {
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_form_activity);
        // This runs only on first creation. After a configuration change the fragment manager
        // restores the existing fragment, and adding another would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            Fragment fragment = new WebFormFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.web_form_activity_fragment_container, fragment).commit();
        }
    }
}
