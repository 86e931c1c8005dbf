/*
 * Dialog button listener that, on a positive press, sets the held card details view model's
 * dialogResult to null; all other buttons keep the inherited behaviour.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.details.logic;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ResetCallback extends SGMaterialAlertDialogFragment.ActionListener {
    public final CardDetailsViewModel model;

    public ResetCallback(CardDetailsViewModel model) {
        this.model = model;
    }

    @Override
    public final void onPositive() {
        this.model.dialogResult.setValue(null);
    }
}
