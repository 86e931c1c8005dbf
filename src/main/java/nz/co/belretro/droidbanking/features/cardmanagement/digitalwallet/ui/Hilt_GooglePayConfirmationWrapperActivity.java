/*
 * Injects GooglePayConfirmationWrapperActivity through GooglePayConfirmationComponent. The
 * injected flag makes any call to inject after the first one do nothing.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import googlepaycomponents.GooglePayConfirmationComponent;
import googlepaycomponents.GooglePayConfirmationListener;

public abstract class Hilt_GooglePayConfirmationWrapperActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_GooglePayConfirmationWrapperActivity() {
    // Added in the constructor so that it is registered before the context-available callbacks
    // run.
    addOnContextAvailableListener(new GooglePayConfirmationListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((GooglePayConfirmationComponent) generatedComponent()).inject((GooglePayConfirmationWrapperActivity) this);
    }
  }
}
