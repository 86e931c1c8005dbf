/*
 * Signed-in version of the basic fragment host: on first creation only, it puts the fragment from
 * createLoggedInFragment into the shared container under a fixed tag.
 */
package nz.co.belretro.droidbanking.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import nz.co.belretro.droidbanking.R;

public abstract class BNZBasicLoggedInFragmentActivity extends BNZLoggedInActionBarActivity {
    /**
     * A fixed tag lets the content fragment be found again with findFragmentByTag, including after
     * recreation.
     */
    public static final String CONTENT_FRAGMENT_TAG = "BBLIFA_CF";

    @NonNull
    public abstract Fragment createLoggedInFragment();

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.basic_fragment_activity);
        if (savedInstance == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.BasicFragmentActivity_FragmentContainer, createLoggedInFragment(), CONTENT_FRAGMENT_TAG).commit();
        }
    }
}
