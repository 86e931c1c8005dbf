/*
 * Injects the activity's dependencies once the activity has a context, as the base for
 * PaymentWrapperActivity. The constructor registers a listener whose callback calls
 * injectActivity. The injected flag stops later callbacks from injecting again.
 */
package nz.co.belretro.droidbanking.payments.features.payment.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import paymentdi.PaymentWrapperActivityComponent;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.CollapsibleToolbarWrapperActivity;

public abstract class Hilt_PaymentWrapperActivity extends CollapsibleToolbarWrapperActivity {
  public boolean injected = false;

  public Hilt_PaymentWrapperActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  // Injects the activity's dependencies only once.
  @Override
  public final void injectActivity() {
    if (!injected) {
      // Set before the component call; the cast requires the object to be a
      // PaymentWrapperActivity.
      injected = true;
      ((PaymentWrapperActivityComponent) generatedComponent()).injectPaymentWrapperActivity((PaymentWrapperActivity) this);
    }
  }
}
