/*
 * Base activity for YouWealthAccountSummaryActivityV2: its constructor registers a
 * YouWealthSummaryContextListener, and inject fills the activity from its Hilt component at most
 * once.
 */
package nz.co.belretro.droidbanking.seldetec.youwealthv2.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import vg.YouWealthAccountSummaryActivityV2Component;
import vg.YouWealthSummaryContextListener;

public abstract class Hilt_YouWealthAccountSummaryActivityV2 extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_YouWealthAccountSummaryActivityV2() {
    addOnContextAvailableListener(new YouWealthSummaryContextListener(this));
  }

  @Override
  public final void inject() {
    // The flag is set before injection, so any second call returns without touching the component.
    if (!injected) {
      injected = true;
      ((YouWealthAccountSummaryActivityV2Component) generatedComponent())
          .injectYouWealthAccountSummaryActivityV2(((YouWealthAccountSummaryActivityV2) this));
    }
  }
}
