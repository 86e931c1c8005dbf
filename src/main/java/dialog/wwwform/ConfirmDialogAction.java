/*
 * Positive-button listener for a confirmation dialog on the custom form. The flag given at
 * construction decides what the button does: it either posts an ActivityFinishEvent through the
 * view logic's event bus or closes the form through the view logic's view.
 */
package dialog.wwwform;

import app.events2.ActivityFinishEvent;
import nz.co.belretro.droidbanking.features.customwwwform.logic.CustomWwwFormViewLogic;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ConfirmDialogAction extends SGMaterialAlertDialogFragment.ActionListener {
    /**
     * Fixed at construction; true selects the finish-event path in onPositive.
     */
    public final boolean clearFormOnConfirm;
    public final CustomWwwFormViewLogic viewLogic;

    public ConfirmDialogAction(CustomWwwFormViewLogic viewLogic, boolean clearFormOnConfirm) {
        this.clearFormOnConfirm = clearFormOnConfirm;
        this.viewLogic = viewLogic;
    }

    @Override
    public final void onPositive() {
        // Only the clearing variant finishes the activity (passing false); otherwise the form closes
        // as on dismissing.
        if (clearFormOnConfirm) {
            viewLogic.eventBusProvider.post(new ActivityFinishEvent(false));
        } else {
            viewLogic.view.closeForm();
        }
    }
}
