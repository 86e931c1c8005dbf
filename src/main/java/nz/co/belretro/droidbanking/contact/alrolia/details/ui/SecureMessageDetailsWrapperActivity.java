/*
 * Hosts a details fragment in the basic fragment layout and passes the launching intent's extras,
 * unchanged, as the fragment's arguments.
 */
package nz.co.belretro.droidbanking.contact.alrolia.details.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

/**
 * Wrapper Activity for SecureMessageDetailsFragment.
 */
public final class SecureMessageDetailsWrapperActivity extends BNZLoggedInActionBarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the window background so only the layout's content is drawn behind the fragment.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.basic_fragment_activity);

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation to avoid duplicates.
        if (savedInstanceState == null) {
            final Fragment fragment = new SecureMessageDetailsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.BasicFragmentActivity_FragmentContainer, fragment).commit();
        }
    }
}
