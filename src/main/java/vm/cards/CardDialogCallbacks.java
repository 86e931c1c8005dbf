/*
 * Connects the confirm dialog's buttons to the presenter's two indices. Cancelling copies
 * selectedIndex back into dialogIndex, which discards the offered row. Confirming adopts
 * dialogIndex as selectedIndex and then submits it.
 */
package vm.cards;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class CardDialogCallbacks extends SGMaterialAlertDialogFragment.ActionListener {
    public final EftposCardSelectPresenter owner;

    public CardDialogCallbacks(EftposCardSelectPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onNegative() {
        EftposCardSelectPresenter owner = this.owner;
        owner.dialogIndex = owner.selectedIndex;
    }

    @Override
    public final void onPositive() {
        EftposCardSelectPresenter owner = this.owner;
        // submitSelection reads selectedIndex, so it must be assigned before the call.
        owner.selectedIndex = owner.dialogIndex;
        owner.submitSelection();
    }

}
