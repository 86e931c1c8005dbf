/*
 * Adds an AuthenticationRequestContextListener when constructed, and injects
 * AuthenticationRequestActivity through AuthenticationRequestEntryPoint on the first inject call
 * only.
 */
package nz.co.belretro.droidbanking.login.authrequest.ui;

import authrequestdi.AuthenticationRequestContextListener;
import authrequestdi.AuthenticationRequestEntryPoint;

import nz.co.belretro.droidbanking.ui.BNZActionBarActivity;

public abstract class Hilt_AuthenticationRequestActivity extends BNZActionBarActivity {

	public boolean injected = false;

	public Hilt_AuthenticationRequestActivity() {
		addOnContextAvailableListener(new AuthenticationRequestContextListener(this, 0));
	}

	@Override
	public final void inject() {
		if (!injected) {
			// The flag is set before injecting, so a call made during injection returns at once.
			injected = true;
			((AuthenticationRequestEntryPoint) generatedComponent()).injectActivity((AuthenticationRequestActivity) this);
		}
	}
}
