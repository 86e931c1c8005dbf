package accountsummary;

import app.events2.ActivityFinishEvent;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

/**
 * On confirm, either finish the activity through the event bus or reload the view, depending on
 * showWarning.
 */
public final class ConfirmDialogCallback extends SGMaterialAlertDialogFragment.ActionListener {
    public final boolean showWarning;
    public final AccountSummaryViewLogic logic;

    public ConfirmDialogCallback(boolean showWarning, AccountSummaryViewLogic logic) {
        this.showWarning = showWarning;
        this.logic = logic;
    }

    @Override
    public final void onClick() {
        if (showWarning) {
            logic.eventBusProvider2.post(new ActivityFinishEvent(false));
        } else {
            logic.view.reload();
        }
    }
}
