/*
 * Handles the presenter's time-zone dialog: the positive button finishes the screen through the
 * presenter's navigator, and the negative button calls onSessionStop on the presenter's session
 * listener.
 */
package managedocuments;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class MelvaVoTimeZoneListener extends SGMaterialAlertDialogFragment.ActionListener {
    public final ManagedDocumentsPresenter presenter;

    public MelvaVoTimeZoneListener(ManagedDocumentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onPositive() {
        presenter.view.finish();
    }

    @Override
    public final void onNegative() {
        presenter.insuranceSource.onSessionStop();
    }
}
