/*
 * Shows AlvoLixSettingFragment inside the basic fragment layout of a logged-in screen, and passes
 * the launching intent's extras on as the fragment's arguments.
 */
package nz.co.belretro.droidbanking.instantbalances.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public final class AlvoLixSettingWrapperActivity extends BNZLoggedInActionBarActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_fragment_activity);

		// The fragment is added only on a fresh start, because after recreation the fragment
		// manager restores the existing one and adding again would stack a duplicate.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			Fragment fragment = new AlvoLixSettingFragment();
			fragment.setArguments(extras);
			getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.BasicFragmentActivity_FragmentContainer, fragment).commit();
		}
	}
}
