/*
 * Base for PersonalAccountSummaryTabbedActivity that registers a context-available listener during
 * construction and injects once through PersonalAccountSummaryTabbedComponent when inject() is
 * first called.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui;

import tabbedlisteners.PersonalAccountSummaryTabbedContextListener;

import summaryinjection.PersonalAccountSummaryTabbedComponent;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_PersonalAccountSummaryTabbedActivity extends BNZLoggedInActionBarActivity {
    
    public boolean injected;

    public Hilt_PersonalAccountSummaryTabbedActivity() {
        super();
        injected = false;
        this.addOnContextAvailableListener(new PersonalAccountSummaryTabbedContextListener(this, 1));
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so repeat calls return at once; the cast requires a
        // PersonalAccountSummaryTabbedActivity.
        if (!this.injected) {
            this.injected = true;
            ((PersonalAccountSummaryTabbedComponent) this.generatedComponent()).injectPersonalAccountSummaryTabbedActivity((PersonalAccountSummaryTabbedActivity) this);
        }
    }
}
