/*
 * Sets up injection for the change-password activity: the constructor registers a
 * context-available listener, and inject() fills the activity from its component.
 */
package nz.co.belretro.droidbanking.login.settings.ui;

import chat.ChatActivityListener;

import settings.ChangePasswordActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_ChangePasswordActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_ChangePasswordActivity() {
    addOnContextAvailableListener(new ChatActivityListener(this, 1));
  }

  @Override
  public final void inject() {
    // Only the first call injects; the flag makes the rest no-ops.
    if (!injected) {
      injected = true;
      ((ChangePasswordActivityComponent) generatedComponent())
          .injectChangePasswordActivity((ChangePasswordActivity) this);
    }
  }
}
