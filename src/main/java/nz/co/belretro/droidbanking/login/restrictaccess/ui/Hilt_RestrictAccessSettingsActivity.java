/*
 * Sets up injection for the restrict-access settings activity: the constructor registers a
 * context-available listener, and inject() hands the activity to its component for injection.
 */
package nz.co.belretro.droidbanking.login.restrictaccess.ui;

import nz.co.belretro.droidbanking.ui.BNZBaseActivity;

import accesslisteners.RestrictAccessSettingsActivityListener;

import restrictaccess.RestrictAccessSettingsActivityComponent;

public abstract class Hilt_RestrictAccessSettingsActivity extends BNZBaseActivity {
  public boolean injected = false;

  public Hilt_RestrictAccessSettingsActivity() {
    addOnContextAvailableListener(new RestrictAccessSettingsActivityListener(this, 1));
  }

  @Override
  public final void inject() {
    // Set before the component call, so any later call to inject returns at once.
    if (!injected) {
      injected = true;
      ((RestrictAccessSettingsActivityComponent) generatedComponent())
          .injectRestrictAccessSettingsActivity((RestrictAccessSettingsActivity) this);
    }
  }
}
