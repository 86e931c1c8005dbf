/*
 * Wires RenroRixActivity to SetATargetComponent. The constructor registers a
 * RenroRixActivityContextListener to run when a context becomes available, and inject() passes
 * this instance to the component.
 */
package nz.co.belretro.droidbanking.activity.renrorix.ui;

import targetlisteners.RenroRixActivityContextListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import targets.SetATargetComponent;

public abstract class Hilt_RenroRixActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_RenroRixActivity() {
    addOnContextAvailableListener(new RenroRixActivityContextListener(this, 1));
  }

  @Override
  public final void inject() {
    // Only the first call injects. The cast requires the object to be a RenroRixActivity.
    if (!injected) {
      injected = true;
      ((SetATargetComponent) generatedComponent())
      .injectRenroRixActivity((RenroRixActivity) this);
    }
  }
}
