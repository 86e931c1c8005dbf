/*
 * Sets up injection for the enter-PIN activity: a context-available listener is registered at
 * construction, and inject() fills the activity from its component.
 */
package nz.co.belretro.droidbanking.login.settings.ui;

import settings.ActivityListenerFactory;
import settings.EnterPINActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_EnterPINActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_EnterPINActivity() {
    addOnContextAvailableListener(new ActivityListenerFactory(this, 0));
  }

  @Override
  public final void inject() {
    // Flag set first, so the activity is injected at most once.
    if (!injected) {
      injected = true;
      ((EnterPINActivityComponent) generatedComponent())
          .injectEnterPINActivity((EnterPINActivity) this);
    }
  }
}
