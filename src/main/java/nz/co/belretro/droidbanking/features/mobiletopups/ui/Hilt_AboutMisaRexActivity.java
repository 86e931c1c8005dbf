/*
 * Runs field injection for AboutMisaRexActivity at most once, by casting the object from
 * generatedComponent() to AboutMisaRexActivityInjector. The constructor registers an
 * ActivityContextListener so it is told when the activity's context becomes available.
 */
package nz.co.belretro.droidbanking.features.mobiletopups.ui;

import topupcomponents.AboutMisaRexActivityInjector;
import topupcomponents.ActivityContextListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_AboutMisaRexActivity extends BNZLoggedInActionBarActivity {
	public boolean injected = false;

	public Hilt_AboutMisaRexActivity() {
		super();
		addOnContextAvailableListener(new ActivityContextListener(this, 0));
	}

	@Override
	public final void inject() {
		// The flag turns repeat calls into no-ops.
		if (!injected) {
			injected = true;
			((AboutMisaRexActivityInjector)generatedComponent()).injectAboutMisaRexActivity((AboutMisaRexActivity) this);
		}
	}
}
