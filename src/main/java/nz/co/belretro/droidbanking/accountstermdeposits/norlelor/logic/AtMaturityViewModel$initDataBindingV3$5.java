package nz.co.belretro.droidbanking.accountstermdeposits.norlelor.logic;

import android.view.View;

import nz.co.belretro.droidbanking.styleguide.SGParcelableOnClickListener;

import app.termdeposit.AccountPickerViewModel;

/**
 * Each click calls populateAccountPicker on the held AccountPickerViewModel. The clicked view is
 * ignored.
 */
public final class AtMaturityViewModel$initDataBindingV3$5 extends SGParcelableOnClickListener {
   public final AccountPickerViewModel viewModel;

   public AtMaturityViewModel$initDataBindingV3$5(AccountPickerViewModel viewModel) {
      super();
      this.viewModel = viewModel;
   }

   @Override
   public final void onClick(View view) {
      AccountPickerViewModel.populateAccountPicker(this.viewModel);
   }
}
