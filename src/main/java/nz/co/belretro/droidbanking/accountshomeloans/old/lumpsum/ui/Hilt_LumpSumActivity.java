/*
 * Injects this package's LumpSumActivity at most once. The constructor registers an
 * OldLumpSumActivityContextListener for the context-available callback, and inject passes the
 * activity to OldLumpSumActivityInjector.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.lumpsum.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import oldlumpsum.OldLumpSumActivityContextListener;
import oldlumpsum.OldLumpSumActivityInjector;

public abstract class Hilt_LumpSumActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_LumpSumActivity() {
    addOnContextAvailableListener(new OldLumpSumActivityContextListener(this));
  }

  @Override
  public final void inject() {
    // Repeat calls do nothing, because the flag is set before injecting.
    if (!injected) {
      injected = true;
      ((OldLumpSumActivityInjector) delegatedProperties()).injectOldLumpSumActivity((LumpSumActivity) this);
    }
  }
}
