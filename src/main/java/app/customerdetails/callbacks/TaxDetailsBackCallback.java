/*
 * Handles back presses on the tax details screen by emitting view model events. After hiding the
 * keyboard and clearing focus, it does nothing while saving or once saved. Otherwise a change
 * reported by isIrdNumberChanged, isPirChanged or isTaxRateChanged raises an unsaved-changes
 * dialog. With no changes, it either calls updateFormState or emits a navigate-back event.
 */
package app.customerdetails.callbacks;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;

import app.addresslookup.TaxDetailsDialogCallback;
import app.addresslookup.TaxDetailsViewModel;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class TaxDetailsBackCallback extends OnBackPressedCallback {
    public final TaxDetailsFragment fragment;

    public TaxDetailsBackCallback(TaxDetailsFragment taxDetailsFragment) {
        // Enabled from construction, so while registered it replaces the default back behaviour.
        super(true);
        this.fragment = taxDetailsFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        TaxDetailsViewModel viewModel = this.fragment.getViewModel();
        viewModel.getDismissKeyboardEvent().setValue(null);
        viewModel.getClearFocusEvent().setValue(null);
        if (!viewModel.getSaving() && !viewModel.getSaved()) {
            // Any one of the three change checks is enough to show the dialog.
            if (viewModel.isIrdNumberChanged() || viewModel.isPirChanged() || viewModel.isTaxRateChanged()) {
                SGMaterialAlertDialogFragment.DialogParams dialogParams = new SGMaterialAlertDialogFragment.DialogParams();
                Context context = viewModel.getApplication();
                dialogParams.title = context.getString(R.string.TaxDetails_UnsavedChanges_Heading);
                dialogParams.message = context.getString(R.string.TaxDetails_UnsavedChanges_Message);
                dialogParams.positiveText = context.getString(R.string.Save);
                dialogParams.negativeText = context.getString(R.string.TaxDetails_UnsavedChanges_NegativeButtonTitle);
                // The dialog is not cancelable here, in contrast to the contact details handler;
                // TaxDetailsDialogCallback receives its button choices.
                dialogParams.cancelable = false;
                dialogParams.listener = new TaxDetailsDialogCallback(viewModel);
                dialogParams.cancelable = false;
                viewModel.getShowAlertDialogEvent().setValue(dialogParams);
                // Returning here stops the same press from also updating the form or navigating
                // back.
                return;
            }
            // When getBackIsClose is set, back calls updateFormState instead of leaving the
            // screen.
            if (viewModel.getUiState().getBackIsClose().get()) {
                viewModel.updateFormState();
            } else {
                viewModel.getNavigateBackEvent().setValue(null);
            }
        }
    }
}
