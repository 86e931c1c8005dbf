/*
 * Dialog action whose positive button only sets the SecondFactorAuthDelegateViewModel's alert
 * dialog value to null; other buttons keep the base listener's behaviour.
 */
package app.webform.ui;

import nz.co.belretro.droidbanking.apply.web.logic.models.SecondFactorAuthDelegateViewModel;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DiscardChangesAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final SecondFactorAuthDelegateViewModel model;

    public DiscardChangesAction(SecondFactorAuthDelegateViewModel secondFactorAuthDelegateViewModel) {
        this.model = secondFactorAuthDelegateViewModel;
    }

    @Override
    public void onPositive() {
        this.model.getAlertDialog().setValue(null);
    }
}
