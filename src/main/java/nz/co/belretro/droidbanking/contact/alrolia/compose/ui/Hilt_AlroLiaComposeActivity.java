/*
 * Base for AlroLiaComposeActivity that registers a context-available listener when constructed and
 * lets inject() pass the instance to AlroLiaComposeActivityComponent at most once.
 */
package nz.co.belretro.droidbanking.contact.alrolia.compose.ui;

import composeinjection.ContextAvailableActivityListener;
import composeinjection.AlroLiaComposeActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_AlroLiaComposeActivity extends BNZLoggedInActionBarActivity {
    
    public boolean injected;

    public Hilt_AlroLiaComposeActivity() {
        super();
        injected = false;
        this.addOnContextAvailableListener(new ContextAvailableActivityListener(this, 0));
    }

    @Override
    public final void inject() {
        // Guarded by the flag, later calls are no-ops; the cast fails unless this is an
        // AlroLiaComposeActivity.
        if (!this.injected) {
            this.injected = true;
            ((AlroLiaComposeActivityComponent) this.generatedComponent()).injectAlroLiaComposeActivity((AlroLiaComposeActivity) this);
        }
    }
}
