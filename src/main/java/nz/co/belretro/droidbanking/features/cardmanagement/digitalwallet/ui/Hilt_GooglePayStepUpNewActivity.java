/*
 * Injects GooglePayStepUpNewActivity through GooglePayStepUpComponent, and the injected flag
 * limits this to one injection per instance.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.ui;

import nz.co.belretro.droidbanking.ui.BNZActionBarActivity;

import googlepaycomponents.GooglePayStepUpComponent;
import googlepaycomponents.GooglePayStepUpListener;

public abstract class Hilt_GooglePayStepUpNewActivity extends BNZActionBarActivity {
  public boolean injected = false;

  public Hilt_GooglePayStepUpNewActivity() {
    // The listener is added during construction, before the activity's context is available.
    addOnContextAvailableListener(new GooglePayStepUpListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((GooglePayStepUpComponent) generatedComponent()).inject((GooglePayStepUpNewActivity) this);
    }
  }
}
