package app.addresslookup;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class FlagResetDialogCallback extends SGMaterialAlertDialogFragment.ActionListener {

    public final ContactDetailsViewModel owner;

    public FlagResetDialogCallback(ContactDetailsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {
        // Confirming clears the reset flag; with no negative override, cancelling leaves the flag
        // unchanged.
        owner.formCells.resetFlag.set(false);
    }
}
