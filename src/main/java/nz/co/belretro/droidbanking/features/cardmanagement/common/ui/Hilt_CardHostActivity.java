/*
 * Injects CardHostActivity through CardHostComponent, and the injected flag turns any repeat call
 * to inject into a no-op.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.common.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import contextlisteners.CardHostComponentHolder;
import cardhostcomponents.CardHostComponent;

public abstract class Hilt_CardHostActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_CardHostActivity() {
    // Registered in the constructor so the listener is in place before the activity's context
    // becomes available.
    addOnContextAvailableListener(new CardHostComponentHolder(this, 1));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((CardHostComponent) generatedComponent()).inject((CardHostActivity) this);
    }
  }
}
