/*
 * Makes the activity injectable: the constructor registers a listener for when a context becomes
 * available, and inject supplies dependencies through the activity's entry point component.
 */
package nz.co.belretro.droidbanking.features.connections.ui;

import connections.ConnectionsSettingsActivityContextListener;
import connections.ConnectionsSettingsActivityEntryPoint;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_ConnectionsSettingsActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_ConnectionsSettingsActivity() {
    addOnContextAvailableListener(new ConnectionsSettingsActivityContextListener(this));
  }

  @Override
  public final void inject() {
    // The flag is set before the injection call, so dependencies are supplied at most once per
    // instance.
    if (!injected) {
      injected = true;
      ((ConnectionsSettingsActivityEntryPoint) generatedComponent()).inject(((ConnectionsSettingsActivity) this));
    }
  }
}
