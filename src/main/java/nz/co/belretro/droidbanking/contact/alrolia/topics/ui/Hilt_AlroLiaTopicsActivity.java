/*
 * Base for AlroLiaTopicsActivity that adds a context-available listener on construction and
 * performs one-time injection via AlroLiaTopicsActivityComponent in inject().
 */
package nz.co.belretro.droidbanking.contact.alrolia.topics.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import topicsinjection.AlroLiaTopicsContextListener;
import topicsinjection.AlroLiaTopicsActivityComponent;

public abstract class Hilt_AlroLiaTopicsActivity extends BNZLoggedInActionBarActivity {
    
    public boolean injected;

    public Hilt_AlroLiaTopicsActivity() {
        super();
        injected = false;
        this.addOnContextAvailableListener(new AlroLiaTopicsContextListener(this, 0));
    }

    @Override
    public final void inject() {
        // The flag is set first, so later calls skip injection; the cast requires an
        // AlroLiaTopicsActivity instance.
        if (!this.injected) {
            this.injected = true;
            ((AlroLiaTopicsActivityComponent) this.generatedComponent()).injectAlroLiaTopicsActivity((AlroLiaTopicsActivity) this);
        }
    }
}
