/*
 * Activity base that registers an ApplyNowInsuranceConfirmationInjector as a context-available
 * listener. Its inject() hands the activity to the confirmation component only once.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui;

import applynowinjection.ApplyNowInsuranceConfirmationComponent;
import applynowinjection.ApplyNowInsuranceConfirmationInjector;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_ApplyNowInsuranceConfirmationActivity extends BNZLoggedInActionBarActivity {
    public boolean injected = false;

    public Hilt_ApplyNowInsuranceConfirmationActivity() {
        // Added in the constructor, so the listener is registered before onCreate.
        addOnContextAvailableListener(new ApplyNowInsuranceConfirmationInjector(this, 0));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Set ahead of the component call, so any later call returns without injecting again.
            this.injected = true;
            ((ApplyNowInsuranceConfirmationComponent) generatedComponent()).injectApplyNowInsuranceConfirmationActivity((ApplyNowInsuranceConfirmationActivity) this);
        }
    }
}
