/*
 * Positive-button listener whose only effect is setting the view model's finishActivity value to
 * null. Unlike ExitIncompatibleBrowserAction, it writes no log line.
 */
package app.brametec.logic;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DismissIncompatibleBrowserAction extends SGMaterialAlertDialogFragment.ActionListener {
   public final BrameTecWarmupViewModel viewModel;

   public DismissIncompatibleBrowserAction(BrameTecWarmupViewModel viewModel) {
      super();
      this.viewModel = viewModel;
   }

   @Override
   public final void onPositive() {
      this.viewModel.finishActivity.setValue(null);
   }
}
