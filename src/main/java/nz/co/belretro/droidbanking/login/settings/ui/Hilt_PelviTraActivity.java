/*
 * Sets up injection for this settings activity: the constructor registers a context-available
 * listener, and inject() fills the activity from its component.
 */
package nz.co.belretro.droidbanking.login.settings.ui;

import settings.PelviTraActivityComponent;
import settings.PelviTraActivityListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_PelviTraActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_PelviTraActivity() {
    addOnContextAvailableListener(new PelviTraActivityListener(this));
  }

  @Override
  public final void inject() {
    // Once set, the flag makes every later call return without injecting.
    if (!injected) {
      injected = true;
      ((PelviTraActivityComponent) generatedComponent())
          .injectPelviTraActivity((PelviTraActivity) this);
    }
  }
}
