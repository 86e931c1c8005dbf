package app.alrolia.model;

import android.content.Context;
import android.content.Intent;

import nz.co.belretro.droidbanking.contact.R;
import nz.co.belretro.droidbanking.features.customerdetails.ui.CustomerDetailsHostActivity;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;

/**
 * Notification actions for a CustomerDetailsIntervention; only the primary action does anything.
 */
public final class AlroLiaCustomerDetailsAction implements SGNotificationActionModel.ActionListener {
    public final CustomerDetailsIntervention intervention;

    public AlroLiaCustomerDetailsAction(CustomerDetailsIntervention intervention) {
        this.intervention = intervention;
    }

    @Override
    public final void onPrimary() {
        CustomerDetailsIntervention intervention = this.intervention;
        Context context = intervention.context;
        // The option is tracked before the intent is posted. The activity is started by whoever
        // observes navigationEvent, not by this method.
        intervention.trackOption(context.getString(R.string.SecureMessageIntervention_CustomerDetails_Option1));
        Intent intent = intervention.androidFacade.newIntent(context, CustomerDetailsHostActivity.class);
        intervention.navigationEvent.setValue(intent);
    }

    @Override
    public final void onDismiss() {}
}
