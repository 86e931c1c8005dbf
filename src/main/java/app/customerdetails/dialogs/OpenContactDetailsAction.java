/*
 * Positive-button handler that prepares navigation to ContactDetailsHostActivity. It builds the
 * Intent and Bundle through the view model's AndroidFacade and stores the customer details under
 * the key customerDTO. It then publishes the Intent on the view model's open-contact-details event
 * instead of starting the activity itself.
 */
package app.customerdetails.dialogs;

import android.content.Intent;
import android.os.Bundle;

import app.android.AndroidFacade;

import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsHostActivity;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class OpenContactDetailsAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final NotificationSettingsViewModel viewModel;

    public OpenContactDetailsAction(NotificationSettingsViewModel settingsViewModel) {
        this.viewModel = settingsViewModel;
    }

    @Override
    public final void onPositive() {
        NotificationSettingsViewModel viewModel = this.viewModel;
        AndroidFacade androidClassFactory = viewModel.getAndroidFrameworkClassFactory();
        Intent intent = androidClassFactory.newIntentForClass(viewModel.getContext(), ContactDetailsHostActivity.class);
        Bundle bundle = androidClassFactory.newBundle();
        bundle.putSerializable("customerDTO", viewModel.getCustomerDetails());
        intent.putExtras(bundle);
        // Whatever observes this event is responsible for launching the Intent.
        viewModel.getOpenContactDetailsEvent().setValue(intent);
    }
}
