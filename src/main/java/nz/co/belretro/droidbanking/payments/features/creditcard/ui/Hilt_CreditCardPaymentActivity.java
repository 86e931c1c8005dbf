/*
 * Base activity for credit card payments that injects the concrete CreditCardPaymentActivity at
 * most once: the constructor registers a context-available listener, and inject() casts the object
 * from v() to the component and passes it this activity.
 */
package nz.co.belretro.droidbanking.payments.features.creditcard.ui;

import creditcardinjection.CreditCardPaymentActivityComponent;
import creditcardinjection.CreditCardPaymentActivityContextListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_CreditCardPaymentActivity extends BNZLoggedInActionBarActivity {
    public boolean injected = false;

    public Hilt_CreditCardPaymentActivity() {
        addOnContextAvailableListener(new CreditCardPaymentActivityContextListener(this, 0));
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Set before the component call, so a failed inject is not retried.
            injected = true;
            ((CreditCardPaymentActivityComponent) v())
                    .inject((CreditCardPaymentActivity) this);
        }
    }
}
