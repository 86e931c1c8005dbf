/*
 * Sets up injection for the biometric settings activity: a context-available listener is added at
 * construction, and inject() fills the activity from its component.
 */
package nz.co.belretro.droidbanking.login.settings.ui;

import biometriclisteners.BiometricSettingsActivityListener;

import settings.BiometricSettingsActivityComponent;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_BiometricSettingsActivity extends BNZLoggedInActionBarActivity {
  public boolean injected = false;

  public Hilt_BiometricSettingsActivity() {
    addOnContextAvailableListener(new BiometricSettingsActivityListener(this, 1));
  }

  @Override
  public final void inject() {
    // The flag limits injection to one pass per instance; further calls do nothing.
    if (!injected) {
      injected = true;
      ((BiometricSettingsActivityComponent) generatedComponent())
          .injectBiometricSettingsActivity((BiometricSettingsActivity) this);
    }
  }
}
