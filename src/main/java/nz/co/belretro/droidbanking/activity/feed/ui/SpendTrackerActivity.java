/*
 * Activity that hosts a FeedFragment with an empty title, sliding up from the bottom when it opens
 * and back down when it finishes, with a downward arrow as its up button.
 */
package nz.co.belretro.droidbanking.activity.feed.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public final class SpendTrackerActivity extends BNZLoggedInActionBarActivity {
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_fragment_activity);
        setActionBarTitle("");
        // getSupportActionBar can return null when there is no action bar, so each use is guarded.
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_downward_bnz_blue);
        }
        overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim);

        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FeedFragment f = new FeedFragment();
            getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.BasicFragmentActivity_FragmentContainer, f)
                .commit();
        }
    }

    @Override public final void onPause() {
        super.onPause();
        // The slide-down exit runs only when the activity is really closing, not on every pause.
        if (isFinishing()) {
            overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom);
        }
    }

}
