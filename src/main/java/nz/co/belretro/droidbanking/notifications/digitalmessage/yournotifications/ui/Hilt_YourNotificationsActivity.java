/*
 * Connects the your-notifications activity to its Hilt component: a context-available listener is
 * added at construction, and injectActivity injects members through YourNotificationsComponent.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.yournotifications.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import yournotifications.TravelNoticeActivityListener;
import yournotifications.YourNotificationsComponent;

public abstract class Hilt_YourNotificationsActivity extends BNZLoggedInActionBarActivity {
    public boolean injected = false;

    public Hilt_YourNotificationsActivity() {
        addOnContextAvailableListener(new TravelNoticeActivityListener(this, 0));
    }

    @Override
    public final void injectActivity() {
        // The flag is set before injecting, so members are injected at most once per instance.
        if (!this.injected) {
            this.injected = true;
            ((YourNotificationsComponent) component()).injectYourNotificationsActivity((YourNotificationsActivity) (Object) this);
        }
    }
}
