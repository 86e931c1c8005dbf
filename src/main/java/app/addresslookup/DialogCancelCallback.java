/*
 * Dialog listener whose confirm action hides TaxDetailsViewModel's status panel; the negative
 * action is left to the base listener.
 */
package app.addresslookup;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DialogCancelCallback extends SGMaterialAlertDialogFragment.ActionListener {

    public final TaxDetailsViewModel owner;

    public DialogCancelCallback(TaxDetailsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {
        owner.hideStatusPanel();
    }
}
