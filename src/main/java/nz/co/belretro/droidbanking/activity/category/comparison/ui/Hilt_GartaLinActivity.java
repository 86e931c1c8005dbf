/*
 * Base activity for GartaLinActivity: its constructor registers a GartaLinContextListener, and
 * inject fills the activity from its Hilt component once per instance.
 */
package nz.co.belretro.droidbanking.activity.category.comparison.ui;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

import qh.GartaLinActivityComponent;
import qh.GartaLinContextListener;

/**
 * Base for GartaLinActivity. The cast in inject() throws for any other subclass.
 */
public abstract class Hilt_GartaLinActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_GartaLinActivity() {
    addOnContextAvailableListener(new GartaLinContextListener(this, 0));
  }

  @Override
  public final void inject() {
    // The flag is set before the component call, so any later call does nothing, even if the first
    // injection threw.
    if (!injected) {
      injected = true;
      ((GartaLinActivityComponent) generatedComponent())
          .injectGartaLinActivity(((GartaLinActivity) this));
    }
  }
}
