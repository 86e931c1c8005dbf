/*
 * Handles the three buttons of a save dialog for a WebFormViewModel and logs a FormEvent for each.
 * The negative button clears the dialog value and the neutral button only logs. The positive
 * button marks the model as saving and posts a SAVE_REQUESTED message to the page as JavaScript.
 */
package app.webform.ui;

import nz.co.belretro.droidbanking.apply.web.logic.models.WebFormViewModel;
import nz.co.belretro.droidbanking.modules.addressables.ApplyAddressable.WebFormActivity.IWebFormEventLogBuilder.FormEvent;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class SaveDialogAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final WebFormViewModel model;

    public SaveDialogAction(WebFormViewModel webFormViewModel) {
        this.model = webFormViewModel;
    }

    @Override
    public void onNegative() {
        this.model.dialog.setValue(null);
        this.model.logFormEvent(FormEvent.SaveDialogDoNotSaveButtonTapped);
    }

    @Override
    public void onNeutral() {
        // The dialog value is left unchanged here, unlike the negative button.
        this.model.logFormEvent(FormEvent.SaveDialogCancelButtonTapped);
    }

    @Override
    public void onPositive() {
        this.model.setSaving(true);
        this.model.javascript.setValue("window.ExternalMessage.receive({ type: 'SAVE_REQUESTED' });");
        this.model.logFormEvent(FormEvent.SaveDialogSaveButtonTapped);
    }
}
