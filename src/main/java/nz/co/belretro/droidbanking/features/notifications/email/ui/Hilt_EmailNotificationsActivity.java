/*
 * Runs field injection for EmailNotificationsActivity at most once, by casting the object from
 * generatedComponent() to EmailNotificationsInjector. The constructor registers an
 * ActivityListenerFactory so it is told when the activity's context becomes available.
 */
package nz.co.belretro.droidbanking.features.notifications.email.ui;

import sharedlisteners.ActivityListenerFactory;
import emailcomponents.EmailNotificationsInjector;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_EmailNotificationsActivity extends BNZLoggedInActionBarActivity {
	public boolean injected = false;

	public Hilt_EmailNotificationsActivity() {
		super();
		addOnContextAvailableListener(new ActivityListenerFactory(this, 4));
	}

	@Override
	public final void inject() {
		// The flag turns repeat calls into no-ops.
		if (!injected) {
			injected = true;
			((EmailNotificationsInjector)generatedComponent()).injectEmailNotificationsActivity((EmailNotificationsActivity) this);
		}
	}
}
