/*
 * Listener for a top-up dialog. Clicking its positive button navigates back through the
 * presenter's navigator.
 */
package app.payments.topup;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class TopUpDialogCancelListener extends SGMaterialAlertDialogFragment.ActionListener {
    public final MisaRexPresenter viewModel;

    public TopUpDialogCancelListener(final MisaRexPresenter viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPositiveClick() {
        viewModel.navigator.navigateBack();
    }
}
