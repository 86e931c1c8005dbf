/*
 * Base activity for CashFlowActivity: its constructor registers a context listener, and inject
 * fills the activity from its Hilt component at most once per instance.
 */
package nz.co.belretro.droidbanking.activity.cashflow.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import oh.CashFlowActivityComponent;
import oh.CashFlowContextListener;

public abstract class Hilt_CashFlowActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_CashFlowActivity() {
    addOnContextAvailableListener(new CashFlowContextListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((CashFlowActivityComponent) generatedComponent())
          .injectCashFlowActivity(((CashFlowActivity) this));
    }
  }
}
