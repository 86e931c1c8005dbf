/*
 * Registers an OldChangeRepaymentActivityContextListener for this activity in the constructor;
 * inject passes the activity to AuthenticationRequest3DSEntryPoint once.
 */
package nz.co.belretro.droidbanking.login.authrequest.ui;

import authrequestdi.AuthenticationRequest3DSEntryPoint;
import authrequestdi.OldChangeRepaymentActivityContextListener;

import nz.co.belretro.droidbanking.ui.BNZActionBarActivity;

public abstract class Hilt_AuthenticationRequest3DSActivity extends BNZActionBarActivity {

	public boolean injected = false;

	public Hilt_AuthenticationRequest3DSActivity() {
		addOnContextAvailableListener(new OldChangeRepaymentActivityContextListener(this, 0));
	}

	@Override
	public final void inject() {
		// The flag keeps repeated calls from injecting twice.
		if (!injected) {
			injected = true;
			((AuthenticationRequest3DSEntryPoint) generatedComponent()).injectActivity((AuthenticationRequest3DSActivity) this);
		}
	}
}
