/*
 * Ties the digital-message feed settings activity to its Hilt component. A listener is registered
 * at construction for when a context becomes available, and injectActivity injects members through
 * DigitalMessageFeedSettingsComponent.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui;

import digitalmessagesettings.DigitalMessageFeedSettingsComponent;
import digitalmessagesettings.DigitalMessageFeedSettingsListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_DigitalMessageFeedSettingsActivity extends BNZLoggedInActionBarActivity {
    public boolean injected = false;

    public Hilt_DigitalMessageFeedSettingsActivity() {
        addOnContextAvailableListener(new DigitalMessageFeedSettingsListener(this, 0));
    }

    @Override
    public final void injectActivity() {
        // Guards against double injection; only the first call reaches the component.
        if (!this.injected) {
            this.injected = true;
            ((DigitalMessageFeedSettingsComponent) component()).injectDigitalMessageFeedSettingsActivity((DigitalMessageFeedSettingsActivity) this);
        }
    }
}
