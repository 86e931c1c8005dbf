/*
 * Dialog button listener bound to a card details view model: a positive press sets the model's
 * dialogResult to null, and the other buttons keep the inherited behaviour.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.details.logic;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ClearCallback extends SGMaterialAlertDialogFragment.ActionListener {
    public final CardDetailsViewModel model;

    public ClearCallback(CardDetailsViewModel model) {
        this.model = model;
    }

    @Override
    public final void onPositive() {
        this.model.dialogResult.setValue(null);
    }
}
