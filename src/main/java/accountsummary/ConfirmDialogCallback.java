/*
 * Positive-button handler for a confirmation dialog. With showWarning set, it posts an
 * ActivityFinishEvent on the presenter's event bus; otherwise it asks the presenter's view to
 * reload.
 */
package accountsummary;

import app.events2.ActivityFinishEvent;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ConfirmDialogCallback extends SGMaterialAlertDialogFragment.ActionListener {
    public final boolean showWarning;
    public final AccountSummaryPresenter logic;

    public ConfirmDialogCallback(boolean showWarning, AccountSummaryPresenter logic) {
        this.showWarning = showWarning;
        this.logic = logic;
    }

    @Override
    public final void onPositive() {
        if (showWarning) {
            logic.eventBusProvider.post(new ActivityFinishEvent(false));
        } else {
            logic.view.reload();
        }
    }
}
