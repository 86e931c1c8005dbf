/*
 * Positive-button listener that writes a debug log and then sets the view model's finishActivity
 * value to null. Apart from the log line, it matches DismissIncompatibleBrowserAction.
 */
package app.brametec.logic;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

import timber.log.Timber;

public final class ExitIncompatibleBrowserAction extends SGMaterialAlertDialogFragment.ActionListener {
   public final BrameTecWarmupViewModel viewModel;

   public ExitIncompatibleBrowserAction(BrameTecWarmupViewModel viewModel) {
      super();
      this.viewModel = viewModel;
   }

   @Override
   public final void onPositive() {
      // Timber drops this message unless a tree is planted.
      Timber.d("BrameTecWarmupViewModel: Dismissing incompatible browser error and exiting");
      this.viewModel.finishActivity.setValue(null);
   }
}
