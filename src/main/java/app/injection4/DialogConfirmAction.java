/*
 * Positive-button handler for a dialog on ZensaZoAccountSummaryViewModel, with its effect fixed at
 * construction. When confirmed is true it posts an ActivityFinishEvent built with false to the
 * view model's event bus; otherwise it clears pendingDialog. The negative button keeps the base
 * listener's behaviour.
 */
package app.injection4;

import app.events2.ActivityFinishEvent;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DialogConfirmAction extends SGMaterialAlertDialogFragment.ActionListener {
    public final boolean confirmed;
    public final ZensaZoAccountSummaryViewModel host;

    public DialogConfirmAction(ZensaZoAccountSummaryViewModel zensaZoAccountSummaryViewModel, boolean confirmed) {
        this.confirmed = confirmed;
        this.host = zensaZoAccountSummaryViewModel;
    }

    @Override
    public final void onPositive() {
        if (this.confirmed) {
            this.host.eventBus.post(new ActivityFinishEvent(false));
        } else {
            this.host.pendingDialog.setValue(null);
        }
    }
}
