/*
 * Sets up injection for the payment requests activity: a context-available listener is registered
 * in the constructor, and inject() fills the activity from its component.
 */
package nz.co.belretro.droidbanking.login.paymentrequests.ui;

import requestlisteners.PaymentRequestsActivityListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import paymentrequests.PaymentRequestsActivityComponent;

public abstract class Hilt_PaymentRequestsActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_PaymentRequestsActivity() {
    addOnContextAvailableListener(new PaymentRequestsActivityListener(this, 2));
  }

  @Override
  public final void inject() {
    // Guards against injecting twice; the flag stays true for the life of the instance.
    if (!injected) {
      injected = true;
      ((PaymentRequestsActivityComponent) generatedComponent())
          .injectPaymentRequestsActivity((PaymentRequestsActivity) this);
    }
  }
}
