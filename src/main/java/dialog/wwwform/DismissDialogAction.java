/*
 * Positive-button listener that closes the custom form through the view logic's view and does
 * nothing else.
 */
package dialog.wwwform;

import nz.co.belretro.droidbanking.features.customwwwform.logic.CustomWwwFormViewLogic;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DismissDialogAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final CustomWwwFormViewLogic viewLogic;

    /**
     * Keeps the view logic so that onPositive can reach its view when the button is pressed.
     */
    public DismissDialogAction(CustomWwwFormViewLogic viewLogic) {
        this.viewLogic = viewLogic;
    }

    @Override
    public final void onPositive() {
        // The second factor check is cooling down, so the form closes.
        viewLogic.view.closeForm();
    }
}
