/*
 * Dialog listener whose confirm action tells CustomerDetailsViewModel to navigate back by setting
 * null on its navigateBackLiveData; the negative action keeps the base listener's behaviour.
 */
package app.addresslookup;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ClearValueDialogCallback extends SGMaterialAlertDialogFragment.ActionListener {

    public final CustomerDetailsViewModel owner;

    public ClearValueDialogCallback(CustomerDetailsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {
        owner.navigateBackLiveData.setValue(null);
    }
}
