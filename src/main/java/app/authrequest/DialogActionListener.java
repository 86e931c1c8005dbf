/*
 * Forwards the two buttons of a style-guide alert dialog to AuthenticationRequestViewModel: the
 * positive button sends the approve request, and the negative one reports that deny was clicked.
 */
package app.authrequest;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DialogActionListener extends SGMaterialAlertDialogFragment.ActionListener {

    public final AuthenticationRequestViewModel viewModel;

    public DialogActionListener(AuthenticationRequestViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPositive() {
        viewModel.sendApproveRequest();
    }

    @Override
    public final void onNegative() {
        viewModel.denyRequestButtonClicked();
    }
}
