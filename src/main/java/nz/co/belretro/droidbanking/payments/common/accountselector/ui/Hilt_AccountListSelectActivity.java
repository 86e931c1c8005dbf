/*
 * Injects the account list select activity through Hilt. The constructor registers an
 * AccountListSelectContextListener built with this activity and 1, to be called once a context
 * becomes available. inject() casts generatedComponent() to AccountListSelectActivityComponent and
 * injects the AccountListSelectActivity subclass.
 */
package nz.co.belretro.droidbanking.payments.common.accountselector.ui;

import accountselector.AccountListSelectContextListener;
import accountlistselect.AccountListSelectActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZActionBarActivity;

public abstract class Hilt_AccountListSelectActivity extends BNZActionBarActivity {
    public boolean injected = false;
    
    public Hilt_AccountListSelectActivity() {
        this.addOnContextAvailableListener(new AccountListSelectContextListener(this, 1));
    }
    
    @Override
    public final void inject() {
        // Because the flag is set before the component call, repeat calls do nothing.
        if (!this.injected) {
            this.injected = true;
            ((AccountListSelectActivityComponent) this.generatedComponent()).injectAccountListSelectActivity((AccountListSelectActivity) this);
        }
    }
}
