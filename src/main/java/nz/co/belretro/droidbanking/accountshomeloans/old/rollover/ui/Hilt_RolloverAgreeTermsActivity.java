/*
 * Injects RolloverAgreeTermsActivity at most once. The constructor registers an
 * ActivityContextListener, built with this activity and 1, for the context-available callback.
 * inject casts delegatedProperties() to RolloverAgreeTermsActivityInjector.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import rollover.RolloverAgreeTermsActivityInjector;

import rolloverlisteners.ActivityContextListener;

public abstract class Hilt_RolloverAgreeTermsActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_RolloverAgreeTermsActivity() {
    addOnContextAvailableListener(new ActivityContextListener(this, 1));
  }

  @Override
  public final void inject() {
    // The flag makes inject run once however often it is called.
    if (!injected) {
      injected = true;
      ((RolloverAgreeTermsActivityInjector) delegatedProperties()).injectRolloverAgreeTermsActivity((RolloverAgreeTermsActivity) this);
    }
  }
}
