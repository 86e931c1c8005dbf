package app.addresslookup;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class FlagResetDialogCallback extends SGMaterialAlertDialogFragment.ActionListener {

    public final ContactDetailsViewModel owner;

    public FlagResetDialogCallback(ContactDetailsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {
        // Confirming hides the "updating" status panel; the dialog has no negative button.
        owner.getFormCells().getStatusPanelVisible().set(false);
    }
}
