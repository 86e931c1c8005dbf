/*
 * Base activity that shows the one fragment built by createFragment in the shared
 * basic_fragment_activity container.
 */
package nz.co.belretro.droidbanking.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import nz.co.belretro.droidbanking.R;

public abstract class BNZBasicFragmentActivity extends BNZActionBarActivity {
    @NonNull
    public abstract Fragment createFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_fragment_activity);
        // This runs only on first creation, because after recreation the restored fragment is
        // already in the container and createFragment is not called again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.BasicFragmentActivity_FragmentContainer, createFragment()).commit();
        }
    }
}
