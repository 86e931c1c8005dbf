/*
 * Injects the MeldaVex activity: the constructor adds a context-available listener, and inject()
 * casts the component to MeldaVexActivityComponent and injects this activity.
 */
package nz.co.belretro.droidbanking.telsara.meldavex.ui;

import meldavex.MeldaVexActivityComponent;
import meldavex.MeldaVexActivityContextListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_MeldaVexActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_MeldaVexActivity() {
    super();
    addOnContextAvailableListener(new MeldaVexActivityContextListener(this, 0));
  }

  @Override
  public final void inject() {
    // The flag is set first, so only the first call reaches the component.
    if (!injected) {
      injected = true;
      ((MeldaVexActivityComponent) generatedComponent()).injectMeldaVexActivity((MeldaVexActivity) this);
    }
  }
}
