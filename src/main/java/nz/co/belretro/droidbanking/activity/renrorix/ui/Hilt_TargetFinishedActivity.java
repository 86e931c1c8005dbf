/*
 * Wires TargetFinishedActivity to TargetFinishedComponent. The constructor registers a
 * CardHostComponentHolder to run when a context becomes available, and inject() passes this
 * instance to the component.
 */
package nz.co.belretro.droidbanking.activity.renrorix.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import targets.CardHostComponentHolder;
import targets.TargetFinishedComponent;

public abstract class Hilt_TargetFinishedActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_TargetFinishedActivity() {
    addOnContextAvailableListener(new CardHostComponentHolder(this, 0));
  }

  @Override
  public final void inject() {
    // The flag makes repeat calls do nothing. The cast requires the object to be a
    // TargetFinishedActivity.
    if (!injected) {
      injected = true;
      ((TargetFinishedComponent) generatedComponent())
      .injectTargetFinishedActivity((TargetFinishedActivity) this);
    }
  }
}
