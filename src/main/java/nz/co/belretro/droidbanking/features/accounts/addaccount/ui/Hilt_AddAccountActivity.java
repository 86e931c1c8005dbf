/*
 * Base for AddAccountActivity that registers a context-available listener when built and injects
 * through AddAccountActivityComponent on the first inject() call.
 */
package nz.co.belretro.droidbanking.features.accounts.addaccount.ui;

import addaccountinjection.AddAccountActivityComponent;
import addaccountinjection.AddAccountActivityContextListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_AddAccountActivity extends BNZLoggedInActionBarActivity {
    
    public boolean injected;

    public Hilt_AddAccountActivity() {
        super();
        injected = false;
        this.addOnContextAvailableListener(new AddAccountActivityContextListener(this));
    }

    @Override
    public final void inject() {
        // Set before the component call, so the injection runs once per instance.
        if (!this.injected) {
            this.injected = true;
            ((AddAccountActivityComponent) this.generatedComponent()).injectAddAccountActivity((AddAccountActivity) this);
        }
    }
}
