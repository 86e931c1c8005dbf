package app.dialogs;

import app.events2.ActivityFinishEvent;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class BooleanToggleAction extends SGMaterialAlertDialogFragment.ActionListener {

    public final boolean enabled;
    public final ContactUsViewLogic host;

    public BooleanToggleAction(final boolean enabled, final ContactUsViewLogic host) {
        this.enabled = enabled;
        this.host = host;
    }

    /**
     * Positive button: with enabled set, posts ActivityFinishEvent(false) on the host bus;
     * otherwise it lets the view logic go (disconnect) instead.
     */
    @Override
    public final void onPositive() {
        if (enabled) {
            host.eventBus.post(new ActivityFinishEvent(false));
        } else {
            host.disconnect();
        }
    }
}
