/*
 * Handles the positive button of the presenter's one-button error dialog. With retry set it calls
 * onTokenRefreshed on the presenter's session listener with ActivityFinishEvent(false); without
 * it, onSessionStop. Only the positive button is overridden.
 */
package managedocuments;

import app.events2.ActivityFinishEvent;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class MelvaVoErrorListener extends SGMaterialAlertDialogFragment.ActionListener {
    public final ManagedDocumentsPresenter presenter;
    public final boolean retry;

    public MelvaVoErrorListener(ManagedDocumentsPresenter presenter, boolean retry) {
        this.presenter = presenter;
        this.retry = retry;
    }

    @Override
    public final void onPositive() {
        if (retry) {
            presenter.insuranceSource.onTokenRefreshed(new ActivityFinishEvent(false));
        } else {
            presenter.insuranceSource.onSessionStop();
        }
    }
}
