/*
 * Injects the payee search wrapper activity through Hilt. The constructor registers a
 * PayeeSearchContextListener built with this activity and 0, to be called once a context is
 * available. inject() casts generatedComponent() to PayeeSearchActivityComponent and injects the
 * PayeeSearchWrapperActivity subclass.
 */
package nz.co.belretro.droidbanking.payees.search.ui;

import payeesearch.PayeeSearchContextListener;
import payeesearch.PayeeSearchActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZBasicLoggedInFragmentActivity;

public abstract class Hilt_PayeeSearchWrapperActivity extends BNZBasicLoggedInFragmentActivity {
    public boolean injected = false;
    
    public Hilt_PayeeSearchWrapperActivity() {
        this.addOnContextAvailableListener(new PayeeSearchContextListener(this, 0));
    }
    
    @Override
    public final void inject() {
        // injected is set before the component call, so every later call returns without
        // injecting.
        if (!this.injected) {
            this.injected = true;
            ((PayeeSearchActivityComponent) this.generatedComponent()).injectPayeeSearchWrapperActivity((PayeeSearchWrapperActivity) this);
        }
    }
}
