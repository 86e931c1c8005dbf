/*
 * Base for AccountTypeSelectionActivity that registers a context-available listener in its
 * constructor and injects itself through AccountTypeSelectionActivityComponent the first time
 * inject() runs.
 */
package nz.co.belretro.droidbanking.features.accounts.addaccount.ui;

import addaccountinjection.AccountTypeSelectionActivityComponent;
import addaccountinjection.ContextAvailableListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_AccountTypeSelectionActivity extends BNZLoggedInActionBarActivity {
    
    public boolean injected;

    public Hilt_AccountTypeSelectionActivity() {
        super();
        injected = false;
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 0));
    }

    @Override
    public final void inject() {
        // The flag guard makes repeat calls no-ops; the cast needs a concrete
        // AccountTypeSelectionActivity.
        if (!this.injected) {
            this.injected = true;
            ((AccountTypeSelectionActivityComponent) this.generatedComponent()).injectAccountTypeSelectionActivity((AccountTypeSelectionActivity) this);
        }
    }
}
