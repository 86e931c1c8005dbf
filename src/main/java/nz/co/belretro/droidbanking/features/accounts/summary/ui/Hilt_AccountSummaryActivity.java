/*
 * Base for AccountSummaryActivity that registers a context-available listener at construction and
 * injects once through AccountSummaryActivityComponent.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui;

import composeinjection.ContextAvailableActivityListener;

import summaryinjection.AccountSummaryActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_AccountSummaryActivity extends BNZLoggedInActionBarActivity {
    
    public boolean injected;

    public Hilt_AccountSummaryActivity() {
        super();
        injected = false;
        this.addOnContextAvailableListener(new ContextAvailableActivityListener(this, 1));
    }

    /**
     * Not final, so a subclass may override it; in this body the flag still limits the component
     * call to once.
     */
    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AccountSummaryActivityComponent) this.generatedComponent()).injectAccountSummaryActivity((AccountSummaryActivity) this);
        }
    }
}
