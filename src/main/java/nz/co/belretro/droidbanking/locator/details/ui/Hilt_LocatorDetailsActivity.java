/*
 * Registers a LocatorDetailsContextListener when constructed, and injects LocatorDetailsActivity
 * at most once through LocatorDetailsEntryPoint.
 */
package nz.co.belretro.droidbanking.locator.details.ui;

import locatordetailsdi.LocatorDetailsContextListener;
import locatordetailsdi.LocatorDetailsEntryPoint;

import nz.co.belretro.droidbanking.ui.BNZBaseActivity;

public abstract class Hilt_LocatorDetailsActivity extends BNZBaseActivity {

	public boolean injected = false;

	public Hilt_LocatorDetailsActivity() {
		addOnContextAvailableListener(new LocatorDetailsContextListener(this));
	}

	@Override
	public final void inject() {
		// The cast in the body only holds when this object is a LocatorDetailsActivity.
		if (!injected) {
			injected = true;
			((LocatorDetailsEntryPoint) generatedComponent()).injectActivity((LocatorDetailsActivity) this);
		}
	}
}
