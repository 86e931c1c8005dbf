/*
 * Activity base that registers an ApplyNowInsuranceGetQuoteListener for context availability. It
 * exposes inject(), which passes this activity to the get-quote component on its first call only.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui;

import applynowinjection.ApplyNowInsuranceGetQuoteComponent;
import applynowinjection.ApplyNowInsuranceGetQuoteListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_ApplyNowInsuranceGetQuoteActivity extends BNZLoggedInActionBarActivity {
    public boolean injected = false;

    public Hilt_ApplyNowInsuranceGetQuoteActivity() {
        // Registered in the constructor, before any lifecycle callback runs.
        addOnContextAvailableListener(new ApplyNowInsuranceGetQuoteListener(this, 0));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // A true flag makes every later inject() a no-op.
            this.injected = true;
            ((ApplyNowInsuranceGetQuoteComponent) generatedComponent()).injectApplyNowInsuranceGetQuoteActivity((ApplyNowInsuranceGetQuoteActivity) this);
        }
    }
}
