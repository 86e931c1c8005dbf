/*
 * Hooks the mandatory-notification information activity into its Hilt component: the constructor
 * registers a listener for when a context becomes available, and injectActivity injects the
 * activity's members through MandatoryNotificationInformationComponent.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.mandatoryNotificationInformation.ui;

import activitylisteners.ChatActivityListener;

import mandatorynotification.MandatoryNotificationInformationComponent;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_MandatoryNotificationInformationActivity extends BNZLoggedInActionBarActivity {
    public boolean injected = false;

    public Hilt_MandatoryNotificationInformationActivity() {
        addOnContextAvailableListener(new ChatActivityListener(this, 2));
    }

    @Override
    public final void injectActivity() {
        // After the first call the flag turns injectActivity into a no-op, so members are injected
        // once per instance.
        if (!this.injected) {
            this.injected = true;
            ((MandatoryNotificationInformationComponent) component()).injectMandatoryNotificationInformationActivity((MandatoryNotificationInformationActivity) this);
        }
    }
}
