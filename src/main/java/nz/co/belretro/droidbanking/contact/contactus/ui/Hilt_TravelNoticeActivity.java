/*
 * Activity base that registers a TravelNoticeActivityListener for context availability. It offers
 * inject(), which passes the activity to the travel-notice component once.
 */
package nz.co.belretro.droidbanking.contact.contactus.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import travellisteners.TravelNoticeActivityListener;

import contactinjection.TravelNoticeActivityComponent;

public abstract class Hilt_TravelNoticeActivity extends BNZLoggedInActionBarActivity {
    public boolean injected = false;

    public Hilt_TravelNoticeActivity() {
        // Added in the constructor, so the listener exists before onCreate runs.
        addOnContextAvailableListener(new TravelNoticeActivityListener(this, 1));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Set before the component call, so repeat calls return without injecting.
            this.injected = true;
            ((TravelNoticeActivityComponent) generatedComponent()).injectTravelNoticeActivity((TravelNoticeActivity) this);
        }
    }
}
