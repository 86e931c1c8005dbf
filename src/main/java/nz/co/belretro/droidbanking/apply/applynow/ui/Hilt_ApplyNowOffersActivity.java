/*
 * Activity base that listens for context availability through ApplyNowOffersListener. It injects
 * itself into the offers component once, through inject().
 */
package nz.co.belretro.droidbanking.apply.applynow.ui;

import applynowinjection.ApplyNowOffersComponent;
import applynowinjection.ApplyNowOffersListener;

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

public abstract class Hilt_ApplyNowOffersActivity extends BNZLoggedInActionBarActivity {
    public boolean injected = false;

    public Hilt_ApplyNowOffersActivity() {
        // Registered in the constructor, so it is in place before onCreate.
        addOnContextAvailableListener(new ApplyNowOffersListener(this, 0));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // Flipped first, so repeat calls skip the component.
            this.injected = true;
            ((ApplyNowOffersComponent) generatedComponent()).injectApplyNowOffersActivity((ApplyNowOffersActivity) this);
        }
    }
}
