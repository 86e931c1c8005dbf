/*
 * Gives the grid fragment's last adapter item the whole row and every other item a single span.
 */
package app.ui.balances;

import androidx.recyclerview.widget.GridLayoutManager;

import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesGridFragment;

public final class BalancesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  public final AccountBalancesGridFragment fragment;
  public BalancesSpanSizeLookup(final AccountBalancesGridFragment fragment) {
    super();
    this.fragment = fragment;
  }

  // The last item spans the full row.
  @Override
  public final int getSpanSize(int position) {
    // Example: with 5 items and a span count of 2, position 4 gets 2 spans and positions 0 to 3
    // get 1. With no items, no position matches.
    return position == this.fragment.adapter.items.size() - 1 ? this.fragment.layoutManager.getSpanCount() : 1;
  }
}
