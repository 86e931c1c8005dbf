/*
 * Click listener that holds an AccountPickerViewModel and asks it to fill its account picker on
 * each click, ignoring which view was clicked.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.norlelor.logic;

import android.view.View;

import nz.co.belretro.droidbanking.styleguide.SGParcelableOnClickListener;

import app.termdeposit.AccountPickerViewModel;

public final class AtMaturityInitDataBindingV3Listener extends SGParcelableOnClickListener {
   public final AccountPickerViewModel viewModel;

   /**
    * The view model is stored as given; a null one would fail only on the first click.
    */
   public AtMaturityInitDataBindingV3Listener(AccountPickerViewModel viewModel) {
      super();
      this.viewModel = viewModel;
   }

   @Override
   public final void onClick(View view) {
      this.viewModel.populateAccountPicker();
   }
}
