/*
 * Dialog action whose positive button sets the WebFormViewModel's dialog value to null and does
 * nothing else; other buttons keep the base listener's behaviour.
 */
package app.webform.ui;

import nz.co.belretro.droidbanking.apply.web.logic.models.WebFormViewModel;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class SaveDialogCancelAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final WebFormViewModel model;

    public SaveDialogCancelAction(WebFormViewModel webFormViewModel) {
        this.model = webFormViewModel;
    }

    @Override
    public void onPositive() {
        this.model.dialog.setValue(null);
    }
}
