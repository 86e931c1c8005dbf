/*
 * Dialog handler. On the positive button it sets finishEvent to false, then asks the view model to
 * open the system date settings through a DATE_SETTINGS action intent; on the negative button it
 * only sets finishEvent to false.
 */
package app.dialogs3;

import android.content.Intent;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DateSettingsAction extends SGMaterialAlertDialogFragment.ActionListener {
   public final SecondFactorAuthenticationViewModel viewModel;

   public DateSettingsAction(SecondFactorAuthenticationViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void onPositive() {
      this.viewModel.finishEvent.setValue(Boolean.valueOf(false));
      this.viewModel.startActivityEvent.setValue(this.viewModel.getAndroidFrameworkClassFactory().newActionIntent("android.settings.DATE_SETTINGS"));
   }

   @Override
   public void onNegative() {
      this.viewModel.finishEvent.setValue(Boolean.valueOf(false));
   }
}
