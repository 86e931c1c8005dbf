/*
 * Shows a fixed screen from the activity_atomic_feature_off layout inside the logged-in action bar
 * base activity. It is presented like a sheet: it slides in from the bottom, the previous screen
 * does not animate, and the up button uses a down-arrow icon.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.atomic.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import nz.co.belretro.droidbanking.notifications.R;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public final class AtomicFeatureOffActivity extends BNZLoggedInActionBarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atomic_feature_off);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The action bar is fetched again and null-checked on its own, so the down-arrow indicator
        // is set only when a support action bar exists.
        ActionBar indicatorActionBar = getSupportActionBar();
        if (indicatorActionBar != null) {
            indicatorActionBar.setHomeAsUpIndicator(nz.co.belretro.droidbanking.R.drawable.sg_icon_arrow_down_dn);
        }

        overridePendingTransition(nz.co.belretro.droidbanking.R.anim.sg_slide_in_from_bottom, nz.co.belretro.droidbanking.R.anim.sg_noanim);
        setTitle(getString(R.string.Atomic_Title));
    }
}
