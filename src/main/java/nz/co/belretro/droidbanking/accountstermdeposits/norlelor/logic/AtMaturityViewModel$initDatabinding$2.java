package nz.co.belretro.droidbanking.accountstermdeposits.norlelor.logic;

import android.view.View;

import nz.co.belretro.droidbanking.styleguide.SGParcelableOnClickListener;

import app.termdeposit.AccountPickerViewModel;

/**
 * Behaves like AtMaturityViewModel$initDataBindingV3$5: each click calls populateAccountPicker on
 * the held view model.
 */
public final class AtMaturityViewModel$initDatabinding$2 extends SGParcelableOnClickListener {
   public final AccountPickerViewModel viewModel;

   public AtMaturityViewModel$initDatabinding$2(AccountPickerViewModel viewModel) {
      super();
      this.viewModel = viewModel;
   }

   @Override
   public final void onClick(View view) {
      AccountPickerViewModel.populateAccountPicker(this.viewModel);
   }
}
