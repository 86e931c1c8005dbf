/*
 * Activity that shows the contact-us fragment inside the basic fragment layout.
 */
package nz.co.belretro.droidbanking.contact.contactus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity;

/**
 * <p>
 * Wrapper activity for contact us fragment
 */
public final class ContactUsActivity extends BNZActionBarActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_fragment_activity);

		// Added only on first creation, because after recreation the fragment manager already
		// restores the fragment and adding it again would duplicate it.
		if (savedInstanceState == null) {
			FragmentManager supportFragmentManager = getSupportFragmentManager();
			supportFragmentManager.beginTransaction().add(R.id.BasicFragmentActivity_FragmentContainer, new ContactUsFragment()).commit();
		}
	}
}
