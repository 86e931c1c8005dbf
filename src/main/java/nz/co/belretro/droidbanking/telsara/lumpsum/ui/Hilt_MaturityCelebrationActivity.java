/*
 * Sets up injection for the maturity celebration activity by registering a context-available
 * listener in the constructor and injecting through MaturityCelebrationActivityComponent.
 */
package nz.co.belretro.droidbanking.telsara.lumpsum.ui;

import lumpsum.MaturityCelebrationActivityComponent;
import lumpsum.MaturityCelebrationActivityContextListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_MaturityCelebrationActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_MaturityCelebrationActivity() {
    super();
    addOnContextAvailableListener(new MaturityCelebrationActivityContextListener(this));
  }

  @Override
  public final void inject() {
    // The guard keeps injection to one pass per activity instance.
    if (!injected) {
      injected = true;
      ((MaturityCelebrationActivityComponent) generatedComponent()).injectMaturityCelebrationActivity((MaturityCelebrationActivity) this);
    }
  }
}
