/*
 * Sets up injection for the manage-devices settings activity: the constructor adds a
 * context-available listener, and inject() passes the activity to its component's inject method.
 */
package nz.co.belretro.droidbanking.login.managedevices.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import managedevices.ManageDevicesSettingsActivityComponent;
import managedevices.ManageDevicesSettingsActivityListener;

public abstract class Hilt_ManageDevicesSettingsActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_ManageDevicesSettingsActivity() {
    addOnContextAvailableListener(new ManageDevicesSettingsActivityListener(this));
  }

  @Override
  public final void inject() {
    // Repeat calls return without injecting again, because the flag is set before the component is
    // asked.
    if (!injected) {
      injected = true;
      ((ManageDevicesSettingsActivityComponent) generatedComponent())
          .injectManageDevicesSettingsActivity((ManageDevicesSettingsActivity) this);
    }
  }
}
