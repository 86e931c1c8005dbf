/*
 * Gives the biometric setup screen a one-shot injection step. The constructor registers a
 * BiometricSetupContextListener through addOnContextAvailableListener, and inject() asks the
 * component from generatedComponent() to fill this activity at most once.
 */
package nz.co.belretro.droidbanking.login.setup.ui;

import setupcomponent.BiometricSetupContextListener;
import setupcomponent.BiometricSetupInjector;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_BiometricSetupActivity extends BNZLoggedInActionBarActivity {
    public boolean injected = false;

    public Hilt_BiometricSetupActivity() {
        addOnContextAvailableListener(new BiometricSetupContextListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            BiometricSetupInjector componentManager = (BiometricSetupInjector) generatedComponent();
            componentManager.injectBiometricSetupActivity((BiometricSetupActivity) this);
        }
    }
}
