/*
 * Intercepts the system back press on the contact details screen and turns it into view model
 * events. It reads the fragment's view model at press time and hides the keyboard and focus. It
 * then picks one outcome: an unsaved-changes dialog, a form reset, or one of two navigate-back
 * events.
 */
package app.customerdetails.callbacks;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;

import app.addresslookup.ContactDetailsViewModel;
import app.addresslookup.ResetDialogCallback;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ContactDetailsBackCallback extends OnBackPressedCallback {
    public final ContactDetailsFragment fragment;

    public ContactDetailsBackCallback(ContactDetailsFragment contactDetailsFragment) {
        // Passing true registers the callback as enabled, so while it is registered it takes the
        // back press in place of the default action.
        super(true);
        this.fragment = contactDetailsFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        ContactDetailsViewModel viewModel = this.fragment.getViewModel();
        // Setting null is the signal for these events; the keyboard and focus are cleared on every
        // press, even one that is then ignored.
        viewModel.getDismissKeyboard().setValue(null);
        viewModel.getClearFocus().setValue(null);
        // While an update is running or has finished, nothing further is emitted, so back cannot
        // leave the screen mid-save.
        if (!viewModel.getUpdating() && !viewModel.getHasUpdated()) {
            if (viewModel.hasAnyChanges()) {
                SGMaterialAlertDialogFragment.DialogParams dialogParams = new SGMaterialAlertDialogFragment.DialogParams();
                Context context = viewModel.getApplication();
                dialogParams.title = context.getString(R.string.ContactDetails_UnsavedChanges_Heading);
                dialogParams.message = context.getString(R.string.ContactDetails_UnsavedChanges_Message);
                dialogParams.positiveText = context.getString(R.string.Save);
                dialogParams.negativeText = context.getString(R.string.ContactDetails_UnsavedChanges_NegativeButtonTitle);
                // Unlike the tax details handler, this dialog is cancelable, and its button
                // choices go to ResetDialogCallback.
                dialogParams.cancelable = true;
                dialogParams.listener = new ResetDialogCallback(viewModel);
                viewModel.getShowAlertDialog().setValue(dialogParams);
            } else if (viewModel.getFormCells().getEditing().get()) {
                viewModel.resetFormState();
            } else if (viewModel.getUpdateSucceeded()) {
                viewModel.getNavigateBackAfterDetailsUpdated().setValue(null);
            } else {
                viewModel.getNavigateBack().setValue(null);
            }
        }
    }
}
