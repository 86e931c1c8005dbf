/*
 * Hosts a referral fragment in an activity that slides up from the bottom when it opens and back
 * down when it closes, with a close icon in place of the up arrow.
 */
package nz.co.belretro.droidbanking.features.referral.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.BNZBasicFragmentActivity;

@StabilityInferred(parameters = 0)
public final class ReferralWrapperActivity extends BNZBasicFragmentActivity {

    @Override
    public final Fragment createFragment() {
        return new ReferralFragment();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close);
        }
        // Runs after super.onCreate so this enter animation replaces the default one, while
        // sg_noanim holds the screen underneath still.
        overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only when finishing, so pausing for another screen keeps the default transition; the
        // exit slide mirrors the entry.
        if (isFinishing()) {
            overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom);
        }
    }
}
