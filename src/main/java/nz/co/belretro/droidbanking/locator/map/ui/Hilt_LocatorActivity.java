/*
 * Registers a LocatorActivityContextListener in the constructor; inject, guarded by the injected
 * flag, injects LocatorActivity once through LocatorActivityEntryPoint.
 */
package nz.co.belretro.droidbanking.locator.map.ui;

import locatordi.LocatorActivityContextListener;
import locatordi.LocatorActivityEntryPoint;

import nz.co.belretro.droidbanking.ui.BNZBaseActivity;

public abstract class Hilt_LocatorActivity extends BNZBaseActivity {

	public boolean injected = false;

	public Hilt_LocatorActivity() {
		addOnContextAvailableListener(new LocatorActivityContextListener(this, 0));
	}

	@Override
	public final void inject() {
		if (!injected) {
			injected = true;
			((LocatorActivityEntryPoint) generatedComponent()).injectActivity((LocatorActivity) this);
		}
	}
}
