/*
 * Ties the no-criteria notification setup activity to its Hilt component: a context-available
 * listener is added at construction, and injectActivity injects members through
 * SetupNoCriteriaNotificationComponent.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui;

import nocriterianotification.SetupNoCriteriaNotificationComponent;

import notificationlisteners.SetupNoCriteriaNotificationListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_SetupNoCriteriaNotificationActivity extends BNZLoggedInActionBarActivity {
    public boolean injected = false;

    public Hilt_SetupNoCriteriaNotificationActivity() {
        addOnContextAvailableListener(new SetupNoCriteriaNotificationListener(this, 1));
    }

    @Override
    public final void injectActivity() {
        // The flag is set before injecting, so any later call returns without touching the
        // component.
        if (!this.injected) {
            this.injected = true;
            ((SetupNoCriteriaNotificationComponent) component()).injectSetupNoCriteriaNotificationActivity((SetupNoCriteriaNotificationActivity) this);
        }
    }
}
