/*
 * Connects the notification setup activity to its Hilt component: a context-available listener is
 * registered at construction, and injectActivity injects members through
 * SetupNotificationComponent.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import setupnotification.SetupNotificationComponent;
import setupnotification.SetupNotificationListener;

public abstract class Hilt_SetupNotificationActivity extends BNZLoggedInActionBarActivity {
    public boolean injected = false;

    public Hilt_SetupNotificationActivity() {
        addOnContextAvailableListener(new SetupNotificationListener(this));
    }

    @Override
    public final void injectActivity() {
        // Only the first call injects; the flag makes every later call return at once.
        if (!this.injected) {
            this.injected = true;
            ((SetupNotificationComponent) component()).injectSetupNotificationActivity((SetupNotificationActivity) this);
        }
    }
}
