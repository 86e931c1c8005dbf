/*
 * Makes the activity injectable: the constructor registers a listener that fires once a context is
 * available, and inject supplies the activity's dependencies through its entry point component.
 */
package nz.co.belretro.droidbanking.features.brametec.ui;

import brametec.BrameTecWarmupActivityContextListener;
import brametec.BrameTecWarmupActivityEntryPoint;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_BrameTecWarmupActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_BrameTecWarmupActivity() {
    addOnContextAvailableListener(new BrameTecWarmupActivityContextListener(this));
  }

  @Override
  public void inject() {
    // The flag is set before injecting, so a repeated call does nothing.
    if (!injected) {
      injected = true;
      ((BrameTecWarmupActivityEntryPoint) generatedComponent()).inject(((BrameTecWarmupActivity) this));
    }
  }
}
