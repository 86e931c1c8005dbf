package app.customerdetails.callbacks;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;

import app.addresslookup.ContactDetailsViewModel;
import app.addresslookup.ResetDialogCallback;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

/**
 * Registered enabled from construction, so it intercepts back until something disables it.
 */
public final class ContactDetailsBackCallback extends OnBackPressedCallback {
    public final ContactDetailsFragment fragment;

    public ContactDetailsBackCallback(ContactDetailsFragment contactDetailsFragment) {
        super(true);
        this.fragment = contactDetailsFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        int stability = ContactDetailsFragment.stability;
        ContactDetailsViewModel viewModel = this.fragment.getViewModel();
        // Keyboard dismissal and focus clearing are posted on every back press, even when nothing
        // else happens below.
        viewModel.dismissKeyboard.setValue(null);
        viewModel.clearFocus.setValue(null);
        // While an update is running or has already finished, the press is consumed with no
        // navigation.
        if (!viewModel.updating && !viewModel.hasUpdated) {
            // Unsaved changes take priority: the dialog is shown before any reset or navigation is
            // considered.
            if (viewModel.hasAnyChanges()) {
                SGMaterialAlertDialogFragment.DialogParams dialogParams = new SGMaterialAlertDialogFragment.DialogParams();
                Context context = viewModel.application;
                dialogParams.title = context.getString(R.string.ContactDetails_UnsavedChanges_Heading);
                dialogParams.message = context.getString(R.string.ContactDetails_UnsavedChanges_Message);
                dialogParams.positiveText = context.getString(R.string.Save);
                dialogParams.negativeText = context.getString(R.string.ContactDetails_UnsavedChanges_NegativeButtonTitle);
                // This dialog can be dismissed without choosing, unlike the tax details one.
                dialogParams.cancelable = true;
                dialogParams.listener = new ResetDialogCallback(viewModel);
                viewModel.showAlertDialog.setValue(dialogParams);
            } else if (viewModel.formCells.editing.get()) {
                viewModel.resetFormState();
            } else if (viewModel.updateSucceeded) {
                viewModel.navigateBackAfterDetailsUpdated.setValue(null);
            } else {
                viewModel.navigateBack.setValue(null);
            }
        }
    }
}
