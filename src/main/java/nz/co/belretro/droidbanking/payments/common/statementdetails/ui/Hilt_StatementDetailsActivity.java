/*
 * Base activity for statement details that injects the concrete StatementDetailsActivity at most
 * once. The constructor registers a context-available listener, and inject() casts the object from
 * v() to the component and hands it this activity.
 */
package nz.co.belretro.droidbanking.payments.common.statementdetails.ui;

import contextlisteners.RolloverChooseRepaymentActivityContextListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import statementinjection.StatementDetailsActivityComponent;

public abstract class Hilt_StatementDetailsActivity extends BNZLoggedInActionBarActivity {
    public boolean injected = false;

    public Hilt_StatementDetailsActivity() {
        // Registered in the constructor, so it is in place before the activity receives its
        // context.
        addOnContextAvailableListener(new RolloverChooseRepaymentActivityContextListener(this, 1));
    }

    @Override
    public final void inject() {
        if (!injected) {
            // The flag is set before the component call, so an inject that throws is not retried
            // by a later call.
            injected = true;
            ((StatementDetailsActivityComponent) v())
                    .inject((StatementDetailsActivity) this);
        }
    }
}
