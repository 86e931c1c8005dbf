/*
 * Runnable that, when run, starts the animation held by the status view on that same view.
 */
package app.banking.ui;

import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public final class StatusMessageAnimationStarter implements Runnable {
    public final StatusMessageView statusView;

    public StatusMessageAnimationStarter(StatusMessageView statusView) {
        this.statusView = statusView;
    }


    @Override
    public final void run() {
        statusView.startAnimation(statusView.animation);
    }
}
