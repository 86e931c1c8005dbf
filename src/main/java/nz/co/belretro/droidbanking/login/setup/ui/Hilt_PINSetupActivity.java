/*
 * Follows the same pattern for the PIN setup screen: a PinSetupContextListener is registered at
 * construction, and inject() hands this activity to the PinSetupInjector component once, guarded
 * by the injected flag.
 */
package nz.co.belretro.droidbanking.login.setup.ui;

import setupcomponent.PinSetupContextListener;
import setupcomponent.PinSetupInjector;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_PINSetupActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_PINSetupActivity() {
    addOnContextAvailableListener(new PinSetupContextListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      PinSetupInjector componentManager = (PinSetupInjector) generatedComponent();
      componentManager.injectPINSetupActivity((PINSetupActivity) this);
    }
  }
}
