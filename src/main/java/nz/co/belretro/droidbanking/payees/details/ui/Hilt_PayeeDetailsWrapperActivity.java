/*
 * Injects the payee details wrapper activity through Hilt. The constructor registers a
 * PayeeDetailsContextListener built on this activity, to be called once a context is available.
 * inject() casts generatedComponent() to PayeeDetailsActivityComponent and injects the
 * PayeeDetailsWrapperActivity subclass.
 */
package nz.co.belretro.droidbanking.payees.details.ui;

import payeedetails.PayeeDetailsContextListener;
import payeedetails.PayeeDetailsActivityComponent;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.CollapsibleToolbarActivity;

public abstract class Hilt_PayeeDetailsWrapperActivity extends CollapsibleToolbarActivity {
    public boolean injected = false;
    
    public Hilt_PayeeDetailsWrapperActivity() {
        this.addOnContextAvailableListener(new PayeeDetailsContextListener(this));
    }
    
    @Override
    public final void inject() {
        // Because injected is set before the component call, every call after the first does
        // nothing.
        if (!this.injected) {
            this.injected = true;
            ((PayeeDetailsActivityComponent) this.generatedComponent()).injectPayeeDetailsWrapperActivity((PayeeDetailsWrapperActivity) this);
        }
    }
}
