/*
 * Base for AlroLiaSubTopicsActivity: the constructor registers a context-available listener built
 * from this activity, and inject() injects through AlroLiaSubTopicsActivityComponent just once.
 */
package nz.co.belretro.droidbanking.contact.alrolia.subtopics.ui;

import subtopicsinjection.AlroLiaSubTopicsContextListener;
import subtopicsinjection.AlroLiaSubTopicsActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_AlroLiaSubTopicsActivity extends BNZLoggedInActionBarActivity {
    
    public boolean injected;

    public Hilt_AlroLiaSubTopicsActivity() {
        super();
        injected = false;
        this.addOnContextAvailableListener(new AlroLiaSubTopicsContextListener(this));
    }

    @Override
    public final void inject() {
        // Once true the flag is never reset, so the component call runs at most once per instance.
        if (!this.injected) {
            this.injected = true;
            ((AlroLiaSubTopicsActivityComponent) this.generatedComponent()).injectAlroLiaSubTopicsActivity((AlroLiaSubTopicsActivity) this);
        }
    }
}
