/*
 * Dialog button listener that drives the card details view model's customer details view. A
 * negative press hides the customer details, while a positive press shows its empty state instead.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.details.logic;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DialogActionCallback extends SGMaterialAlertDialogFragment.ActionListener {
    public final CardDetailsViewModel model;

    public DialogActionCallback(CardDetailsViewModel model) {
        this.model = model;
    }

    @Override
    public final void onNegative() {
        this.model.customerDetailsView.hideCustomerDetails();
    }

    @Override
    public final void onPositive() {
        this.model.customerDetailsView.showEmptyState();
    }
}
