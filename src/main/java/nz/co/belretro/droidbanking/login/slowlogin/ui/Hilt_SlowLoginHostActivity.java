/*
 * Hooks the slow-login host activity into Hilt. The constructor registers a
 * SlowLoginHostContextListener, and inject() passes this activity once to the
 * SlowLoginHostActivityInjector from generatedComponent(), guarded by the injected flag.
 */
package nz.co.belretro.droidbanking.login.slowlogin.ui;

import slowlogincomponent.SlowLoginHostActivityInjector;
import slowlogincomponent.SlowLoginHostContextListener;

import nz.co.belretro.droidbanking.ui.BNZActionBarActivity;

public abstract class Hilt_SlowLoginHostActivity extends BNZActionBarActivity {
  public boolean injected = false;

  public Hilt_SlowLoginHostActivity() {
    addOnContextAvailableListener(new SlowLoginHostContextListener(this, 0));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      SlowLoginHostActivityInjector componentManager = (SlowLoginHostActivityInjector) generatedComponent();
      componentManager.injectSlowLoginHostActivity((SlowLoginHostActivity) this);
    }
  }
}
