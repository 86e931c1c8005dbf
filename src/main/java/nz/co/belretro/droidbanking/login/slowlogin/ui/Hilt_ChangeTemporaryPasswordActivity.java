/*
 * Wires the temporary-password change screen into Hilt. The constructor registers a
 * ChangeTemporaryPasswordContextListener, and inject() casts generatedComponent() to
 * ChangeTemporaryPasswordInjector and injects this activity, with the injected flag stopping any
 * repeat.
 */
package nz.co.belretro.droidbanking.login.slowlogin.ui;

import slowlogincomponent.ChangeTemporaryPasswordContextListener;
import slowlogincomponent.ChangeTemporaryPasswordInjector;

import nz.co.belretro.droidbanking.ui.BNZActionBarActivity;

public abstract class Hilt_ChangeTemporaryPasswordActivity extends BNZActionBarActivity {
  public boolean injected = false;

  public Hilt_ChangeTemporaryPasswordActivity() {
    addOnContextAvailableListener(new ChangeTemporaryPasswordContextListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ChangeTemporaryPasswordInjector componentManager = (ChangeTemporaryPasswordInjector) generatedComponent();
      componentManager.injectChangeTemporaryPasswordActivity((ChangeTemporaryPasswordActivity) this);
    }
  }
}
