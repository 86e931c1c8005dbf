package app.ui.balances;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesListFragment;

public final class BalancesFilterListener extends Observable.OnPropertyChangedCallback {
  public final AccountBalancesListFragment fragment;
  public BalancesFilterListener(final AccountBalancesListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  /**
   * Shows the view model's title as the screen's title on any property change, whatever the
   * propertyId.
   */
  @Override
  public final void onPropertyChanged(Observable sender, int propertyId) {
    String filter = this.fragment.getViewModel().getTitle().get();
    // A null title becomes the empty string, so setTitle never receives null.
    if (filter == null) {
      filter = "";
    }

    this.fragment.setTitle(filter);
  }
}
