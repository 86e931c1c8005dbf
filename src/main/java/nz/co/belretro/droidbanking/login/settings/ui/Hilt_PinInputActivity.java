/*
 * Sets up injection for the PIN input activity: a context-available listener is added at
 * construction, and inject() fills the activity from its component.
 */
package nz.co.belretro.droidbanking.login.settings.ui;

import settings.PinInputActivityComponent;
import settings.PinInputActivityListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_PinInputActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_PinInputActivity() {
    addOnContextAvailableListener(new PinInputActivityListener(this));
  }

  @Override
  public final void inject() {
    // Set before injecting, so the activity is injected at most once.
    if (!injected) {
      injected = true;
      ((PinInputActivityComponent) generatedComponent())
          .injectPinInputActivity((PinInputActivity) this);
    }
  }
}
