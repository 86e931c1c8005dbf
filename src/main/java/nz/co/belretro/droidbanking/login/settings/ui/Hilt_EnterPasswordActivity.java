/*
 * Sets up injection for the enter-password activity: the constructor adds a context-available
 * listener, and inject() passes the activity to its component's inject method.
 */
package nz.co.belretro.droidbanking.login.settings.ui;

import settings.EnterPasswordActivityComponent;
import settings.SetupNoCriteriaNotificationListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_EnterPasswordActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_EnterPasswordActivity() {
    addOnContextAvailableListener(new SetupNoCriteriaNotificationListener(this, 0));
  }

  @Override
  public final void inject() {
    // Later calls skip injection because the flag is already true.
    if (!injected) {
      injected = true;
      ((EnterPasswordActivityComponent) generatedComponent())
          .injectEnterPasswordActivity((EnterPasswordActivity) this);
    }
  }
}
