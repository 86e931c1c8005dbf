package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import rollover.RolloverChooseRepaymentActivityContextListener;
import rollover.RolloverChooseRepaymentActivityInjector;

/**
 * The listener is added at construction, ahead of any context.
 */
public abstract class Hilt_RolloverChooseRepaymentActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_RolloverChooseRepaymentActivity() {
    addOnContextAvailableListener(new RolloverChooseRepaymentActivityContextListener(this, 0));
  }

  @Override
  public final void inject() {
    // Set first, so repeated calls skip the injector.
    if (!injected) {
      injected = true;
      ((RolloverChooseRepaymentActivityInjector) delegatedProperties()).injectRolloverChooseRepaymentActivity((RolloverChooseRepaymentActivity) this);
    }
  }
}
