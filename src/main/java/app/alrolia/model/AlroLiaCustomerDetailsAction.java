/*
 * Reacts to the buttons of a dismissible notification for a customer-details intervention. The
 * primary button records the chosen option's label and posts an intent for the customer details
 * host screen, while dismissal does nothing.
 */
package app.alrolia.model;

import android.content.Context;
import android.content.Intent;

import nz.co.belretro.droidbanking.contact.R;
import nz.co.belretro.droidbanking.features.customerdetails.ui.CustomerDetailsHostActivity;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;

public final class AlroLiaCustomerDetailsAction implements SGNotificationActionModel.ActionListener {
    /**
     * Source of the application context, the logging, the intent creation and the startActivity
     * holder that onPrimary uses.
     */
    public final CustomerDetailsIntervention intervention;

    public AlroLiaCustomerDetailsAction(CustomerDetailsIntervention intervention) {
        this.intervention = intervention;
    }

    @Override
    public final void onPrimary() {
        CustomerDetailsIntervention intervention = this.intervention;
        // The application is used both to look up the option's string resource and as the context
        // of the intent.
        Context context = intervention.getApp();
        // The option is tracked before the intent is posted. The activity is started by whoever
        // observes startActivity, not by this method.
        intervention.logAlternativeResult(context.getString(R.string.SecureMessageIntervention_CustomerDetails_Option1));
        Intent intent = intervention.getAndroidFrameworkClassFactory().newIntentForClass(context, CustomerDetailsHostActivity.class);
        intervention.getStartActivity().setValue(intent);
    }

    @Override
    public final void onDismiss() {}
}
