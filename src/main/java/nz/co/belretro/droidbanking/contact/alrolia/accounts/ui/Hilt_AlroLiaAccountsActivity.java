/*
 * Base for AlroLiaAccountsActivity: the constructor registers a context-available listener, and
 * inject() hands the instance once to AlroLiaAccountsActivityComponent.
 */
package nz.co.belretro.droidbanking.contact.alrolia.accounts.ui;

import accountsinjection.RolloverChangeRepaymentActivityContextListener;
import accountsinjection.AlroLiaAccountsActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_AlroLiaAccountsActivity extends BNZLoggedInActionBarActivity {
    
    public boolean injected;

    public Hilt_AlroLiaAccountsActivity() {
        super();
        injected = false;
        this.addOnContextAvailableListener(new RolloverChangeRepaymentActivityContextListener(this, 0));
    }

    @Override
    public final void inject() {
        // The flag flips before the component call, so repeat calls return without injecting
        // again; the cast needs the concrete AlroLiaAccountsActivity.
        if (!this.injected) {
            this.injected = true;
            ((AlroLiaAccountsActivityComponent) this.generatedComponent()).injectAlroLiaAccountsActivity((AlroLiaAccountsActivity) this);
        }
    }
}
