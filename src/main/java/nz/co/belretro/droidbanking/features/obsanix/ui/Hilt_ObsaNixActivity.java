/*
 * Injects ObsaNixActivity through ObsaNixComponent at most once, with the injected flag guarding
 * repeat calls.
 */
package nz.co.belretro.droidbanking.features.obsanix.ui;

import accountsreordercomponents.ObsaNixComponent;
import accountsreordercomponents.ObsaNixComponentHolder;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_ObsaNixActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_ObsaNixActivity() {
    // Registered during construction so that the listener runs when the activity's context becomes
    // available.
    addOnContextAvailableListener(new ObsaNixComponentHolder(this, 0));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((ObsaNixComponent) generatedComponent()).inject((ObsaNixActivity) this);
    }
  }
}
