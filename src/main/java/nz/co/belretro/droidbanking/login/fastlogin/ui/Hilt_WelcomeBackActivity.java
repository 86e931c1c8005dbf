/*
 * Sets up injection for the welcome-back activity: the constructor registers a context-available
 * listener, and inject() fills the activity from its component.
 */
package nz.co.belretro.droidbanking.login.fastlogin.ui;

import applynow.ApplyNowInsuranceConfirmationInjector;

import fastlogin.WelcomeBackActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZActionBarActivity;

public abstract class Hilt_WelcomeBackActivity extends BNZActionBarActivity {
  public boolean injected = false;

  public Hilt_WelcomeBackActivity() {
    addOnContextAvailableListener(new ApplyNowInsuranceConfirmationInjector(this, 2));
  }

  @Override
  public final void inject() {
    // The flag turns repeat calls into no-ops, so injection happens at most once.
    if (!injected) {
      injected = true;
      ((WelcomeBackActivityComponent) generatedComponent())
          .injectWelcomeBackActivity((WelcomeBackActivity) this);
    }
  }
}
