/*
 * Injects the lump sum activity: a context-available listener is registered at construction, and
 * inject() casts the component to LumpsumActivityComponent and injects this instance.
 */
package nz.co.belretro.droidbanking.telsara.lumpsum.ui;

import lumpsum.LumpSumActivityContextListener;
import lumpsum.LumpsumActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_LumpsumActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_LumpsumActivity() {
    super();
    addOnContextAvailableListener(new LumpSumActivityContextListener(this, 0));
  }

  @Override
  public final void inject() {
    // The flag is set before injecting, so a repeated call is skipped.
    if (!injected) {
      injected = true;
      ((LumpsumActivityComponent) generatedComponent()).injectLumpsumActivity((LumpsumActivity) this);
    }
  }
}
