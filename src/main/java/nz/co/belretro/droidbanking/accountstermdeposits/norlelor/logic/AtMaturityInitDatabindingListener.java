/*
 * Click listener built on SGParcelableOnClickListener that forwards each click to a stored
 * AccountPickerViewModel.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.norlelor.logic;

import android.view.View;

import nz.co.belretro.droidbanking.styleguide.SGParcelableOnClickListener;

import app.termdeposit.AccountPickerViewModel;

/**
 * Behaves like AtMaturityInitDataBindingV3Listener: each click calls populateAccountPicker on
 * the held view model.
 */
public final class AtMaturityInitDatabindingListener extends SGParcelableOnClickListener {
   /**
    * Public and final, so it is fixed at construction; a null value would surface only as a
    * NullPointerException when a click arrives.
    */
   public final AccountPickerViewModel viewModel;

   public AtMaturityInitDatabindingListener(AccountPickerViewModel viewModel) {
      super();
      this.viewModel = viewModel;
   }

   @Override
   public final void onClick(View view) {
      this.viewModel.populateAccountPicker();
   }
}
