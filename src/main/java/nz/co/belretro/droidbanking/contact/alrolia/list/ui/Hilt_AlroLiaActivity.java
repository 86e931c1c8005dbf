/*
 * Base for AlroLiaActivity that registers a listener for context availability at construction and
 * injects the activity through AlroLiaActivityComponent on the first inject() call only.
 */
package nz.co.belretro.droidbanking.contact.alrolia.list.ui;

import notificationlisteners.SetupNoCriteriaNotificationListener;

import messagesinjection.AlroLiaActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_AlroLiaActivity extends BNZLoggedInActionBarActivity {
    
    public boolean injected;

    public Hilt_AlroLiaActivity() {
        super();
        injected = false;
        this.addOnContextAvailableListener(new SetupNoCriteriaNotificationListener(this, 2));
    }

    @Override
    public final void inject() {
        // Checked and set before injecting, so a second call does nothing.
        if (!this.injected) {
            this.injected = true;
            ((AlroLiaActivityComponent) this.generatedComponent()).injectAlroLiaActivity((AlroLiaActivity) this);
        }
    }
}
