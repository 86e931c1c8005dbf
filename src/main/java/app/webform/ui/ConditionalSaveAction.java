/*
 * On the positive button, emits on the view model's finish signal when saveRequested is true and
 * otherwise sets its alert dialog value to null; other buttons keep the base listener's behaviour.
 */
package app.webform.ui;

import nz.co.belretro.droidbanking.apply.web.logic.models.SecondFactorAuthDelegateViewModel;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ConditionalSaveAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final boolean saveRequested;
    public final SecondFactorAuthDelegateViewModel model;

    public ConditionalSaveAction(boolean saveRequested, SecondFactorAuthDelegateViewModel secondFactorAuthDelegateViewModel) {
        this.saveRequested = saveRequested;
        this.model = secondFactorAuthDelegateViewModel;
    }

    @Override
    public void onPositive() {
        if (this.saveRequested) {
            this.model.getFinishSignal().setValue(null);
        } else {
            this.model.getAlertDialog().setValue(null);
        }
    }
}
