/*
 * Dialog listener for ContactDetailsViewModel: confirming saves the contact details, and declining
 * discards the edits.
 */
package app.addresslookup;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ResetDialogCallback extends SGMaterialAlertDialogFragment.ActionListener {

    public final ContactDetailsViewModel owner;

    public ResetDialogCallback(ContactDetailsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {
        owner.saveContactDetails();
    }

    @Override
    public void onNegative() {
        // Dismisses the keyboard first, then rebuilds the phone and email cells, and only after
        // that resets the form state.
        owner.getDismissKeyboard().setValue(null);
        owner.setupPhoneCells();
        owner.setupEmailCells();
        owner.resetFormState();
    }
}
