/*
 * Dialog handler whose positive button only sets the view model's finishEvent to false; other
 * buttons keep what ActionListener does.
 */
package app.dialogs3;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DismissAction extends SGMaterialAlertDialogFragment.ActionListener {
   public final SecondFactorAuthenticationViewModel viewModel;

   public DismissAction(SecondFactorAuthenticationViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void onPositive() {
      this.viewModel.finishEvent.setValue(Boolean.valueOf(false));
   }
}
