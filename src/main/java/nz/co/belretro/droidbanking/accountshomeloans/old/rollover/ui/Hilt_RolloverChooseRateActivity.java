/*
 * Injects RolloverChooseRateActivity at most once. The constructor registers a
 * RolloverChooseRateActivityContextListener built from this activity, and inject casts
 * delegatedProperties() to RolloverChooseRateActivityInjector.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import rollover.RolloverChooseRateActivityContextListener;
import rollover.RolloverChooseRateActivityInjector;

public abstract class Hilt_RolloverChooseRateActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_RolloverChooseRateActivity() {
    addOnContextAvailableListener(new RolloverChooseRateActivityContextListener(this));
  }

  @Override
  public final void inject() {
    // The flag is set first, so later calls skip injection.
    if (!injected) {
      injected = true;
      ((RolloverChooseRateActivityInjector) delegatedProperties()).injectRolloverChooseRateActivity((RolloverChooseRateActivity) this);
    }
  }
}
