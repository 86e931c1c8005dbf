/*
 * Dialog action listener whose positive button fires the view model's finish-activity event with a
 * null value; other actions keep the base class behaviour.
 */
package app.settarget;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ClearTargetDialogListener extends SGMaterialAlertDialogFragment.ActionListener {

  public final RenroRixViewModel viewModel;

  public ClearTargetDialogListener(RenroRixViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onPositive() {
    viewModel.finishActivityEvent.setValue(null);
  }
}
