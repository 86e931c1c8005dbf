/*
 * Handles the positive button of the remove-payee dialog. It shows a progress message and asks the
 * view model to remove the payee through its navigator.
 */
package app.payees.factory;


import app.accounts.AccountResource;

import nz.co.belretro.droidbanking.payees.R;
import nz.co.belretro.droidbanking.payees.payeesummary.logic.PayeeSummaryListViewModel;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class PayeeRemoveConfirmListener extends SGMaterialAlertDialogFragment.ActionListener {
    public final PayeeSummaryListViewModel viewModel;

    public PayeeRemoveConfirmListener(
            final PayeeSummaryListViewModel viewModel
    ) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPositive() {
        AccountResource navigator = viewModel.getNavigator();

        // With no navigator the click does nothing: no progress message is shown and no removal
        // starts.
        if (navigator != null) {
            String showText = viewModel.getApp().getString(R.string.RenvoVex_RemovePayeeDialog);
            viewModel.getShowProgressDialog().setValue(showText);

            viewModel.removePayee(navigator);
        }
    }
}
