/*
 * Makes the activity injectable: the constructor registers a listener, built with an extra
 * argument 2, for when a context becomes available, and inject supplies dependencies through the
 * entry point.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import contextlisteners.AddressLookupActivityContextListener;

import customerdetails.AddressLookupActivityEntryPoint;

public abstract class Hilt_AddressLookupActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_AddressLookupActivity() {
    addOnContextAvailableListener(new AddressLookupActivityContextListener(this, 2));
  }

  @Override
  public final void inject() {
    // Checking and setting the flag first keeps injection to at most one run.
    if (!injected) {
      injected = true;
      ((AddressLookupActivityEntryPoint) generatedComponent()).inject(((AddressLookupActivity) this));
    }
  }
}
