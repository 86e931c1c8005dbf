/*
 * Positive-button handler for a dialog. When finishActivity is true, it first posts an
 * ActivityFinishEvent(false) on the view model's event bus.
 */
package app.dialogs3;

import app.events2.ActivityFinishEvent;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class ConfirmAction extends SGMaterialAlertDialogFragment.ActionListener {
   public final boolean finishActivity;
   public final SecondFactorAuthenticationViewModel viewModel;

   public ConfirmAction(boolean finishActivity, SecondFactorAuthenticationViewModel viewModel) {
      this.finishActivity = finishActivity;
      this.viewModel = viewModel;
   }

   @Override
   public void onPositive() {
      if(this.finishActivity) {
         this.viewModel.getEventBusProvider().post(new ActivityFinishEvent(false));
      }

      // Runs in both cases, after any event-bus post.
      this.viewModel.finishEvent.setValue(Boolean.valueOf(false));
   }
}
