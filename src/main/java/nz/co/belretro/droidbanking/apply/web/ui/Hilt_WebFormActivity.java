/*
 * Activity base that adds an ActivityListenerFactory as a context-available listener. inject()
 * then gives this activity to the web-form component a single time.
 */
package nz.co.belretro.droidbanking.apply.web.ui;

import contextlisteners.ActivityListenerFactory;

import webforminjection.WebFormActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_WebFormActivity extends BNZLoggedInActionBarActivity {
    public boolean injected = false;

    public Hilt_WebFormActivity() {
        // Constructor registration means the listener precedes every lifecycle callback.
        addOnContextAvailableListener(new ActivityListenerFactory(this, 1));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Marked before injecting, so only the first call reaches the component.
            this.injected = true;
            ((WebFormActivityComponent) generatedComponent()).injectWebFormActivity((WebFormActivity) this);
        }
    }
}
