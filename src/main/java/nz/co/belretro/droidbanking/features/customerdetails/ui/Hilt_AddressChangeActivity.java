/*
 * Makes the activity injectable: the constructor registers a context-available listener, and
 * inject supplies the activity's dependencies through its entry point component, casting this to
 * the concrete subclass.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui;

import customerdetails.AddressChangeActivityContextListener;
import customerdetails.AddressChangeActivityEntryPoint;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_AddressChangeActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_AddressChangeActivity() {
    addOnContextAvailableListener(new AddressChangeActivityContextListener(this));
  }

  @Override
  public final void inject() {
    // The guard flag means a second call to inject does nothing.
    if (!injected) {
      injected = true;
      ((AddressChangeActivityEntryPoint) generatedComponent()).inject(((AddressChangeActivity) this));
    }
  }
}
