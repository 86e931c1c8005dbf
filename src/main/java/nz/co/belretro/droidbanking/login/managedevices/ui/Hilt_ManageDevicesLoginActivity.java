/*
 * Sets up injection for the manage-devices login activity: a context-available listener is
 * registered at construction, and inject() fills the activity from its component.
 */
package nz.co.belretro.droidbanking.login.managedevices.ui;

import nz.co.belretro.droidbanking.ui.BNZActionBarActivity;

import managedevices.ManageDevicesLoginActivityComponent;
import managedevices.ManageDevicesLoginActivityListener;

public abstract class Hilt_ManageDevicesLoginActivity extends BNZActionBarActivity {
  public boolean injected = false;

  public Hilt_ManageDevicesLoginActivity() {
    addOnContextAvailableListener(new ManageDevicesLoginActivityListener(this));
  }

  @Override
  public final void inject() {
    // Checked and set before injecting, so a second call does nothing.
    if (!injected) {
      injected = true;
      ((ManageDevicesLoginActivityComponent) generatedComponent())
          .injectManageDevicesLoginActivity((ManageDevicesLoginActivity) this);
    }
  }
}
