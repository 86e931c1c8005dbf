package app.customerdetails.dialogs;

import android.content.Intent;
import android.os.Bundle;

import app.android.AndroidFacade;

import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsHostActivity;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

/**
 * Alert button action that opens the contact details screen with the current customer details.
 */
public final class OpenContactDetailsAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final NotificationSettingsViewModel viewModel;

    public OpenContactDetailsAction(NotificationSettingsViewModel settingsViewModel) {
        this.viewModel = settingsViewModel;
    }

    @Override
    public final void onClick() {
        NotificationSettingsViewModel viewModel = this.viewModel;
        AndroidFacade androidClassFactory = viewModel.androidClassFactory;
        // The intent is only built here; it is published through openContactDetailsEvent for an
        // observer to launch.
        Intent intent = androidClassFactory.createIntent(viewModel.context, ContactDetailsHostActivity.class);
        Bundle bundle = androidClassFactory.createBundle();
        // The receiving screen has to read the extra under this same "customerDTO" key.
        bundle.putSerializable("customerDTO", viewModel.customerDetails);
        intent.putExtras(bundle);
        viewModel.openContactDetailsEvent.setValue(intent);
    }
}
