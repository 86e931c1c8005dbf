/*
 * Injects the activity's dependencies once the activity has a context, as the base for
 * TransferWrapperActivity. The constructor adds a listener that calls injectActivity when the
 * context becomes available. The injected flag makes repeat callbacks return without injecting.
 */
package nz.co.belretro.droidbanking.payments.features.transfer.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import transferdi.TransferWrapperActivityComponent;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.CollapsibleToolbarWrapperActivity;

public abstract class Hilt_TransferWrapperActivity extends CollapsibleToolbarWrapperActivity {
  public boolean injected = false;

  public Hilt_TransferWrapperActivity() {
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
      // Set first so nothing is injected twice; the cast requires the object to be a
      // TransferWrapperActivity.
      injected = true;
      ((TransferWrapperActivityComponent) generatedComponent()).injectTransferWrapperActivity((TransferWrapperActivity) this);
    }
  }
}
