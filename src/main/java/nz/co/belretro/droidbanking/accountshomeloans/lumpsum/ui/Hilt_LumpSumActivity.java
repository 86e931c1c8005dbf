/*
 * Injects LumpSumActivity at most once. The constructor registers a
 * LumpSumActivityContextListener, built with this activity and 1, for the context-available
 * callback. inject then hands the activity to LumpSumActivityInjector.
 */
package nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui;

import lumpsum.LumpSumActivityInjector;

import lumpsumlisteners.LumpSumActivityContextListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_LumpSumActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_LumpSumActivity() {
    addOnContextAvailableListener(new LumpSumActivityContextListener(this, 1));
  }

  @Override
  public final void inject() {
    // Guarded by the flag, so repeat calls leave the injected fields as first set.
    if (!injected) {
      injected = true;
      ((LumpSumActivityInjector) delegatedProperties()).injectLumpSumActivity((LumpSumActivity) this);
    }
  }
}
