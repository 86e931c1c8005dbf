/*
 * Refreshes the grid fragment's view model, passing true for both arguments, whenever the attached
 * view is clicked.
 */
package app.ui.balances;

import android.view.View;

import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesGridFragment;

public final class BalancesClickListener implements View.OnClickListener {
  public final AccountBalancesGridFragment fragment;
  public BalancesClickListener(final AccountBalancesGridFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    // The clicked view is ignored, so every view using this listener causes the same refresh.
    this.fragment.viewModel.refresh(true, true);
  }
}
