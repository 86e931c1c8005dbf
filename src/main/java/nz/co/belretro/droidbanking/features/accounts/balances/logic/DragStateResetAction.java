/*
 * Returns one balances list item to its normal drag look and has the view redraw that row when the
 * action fires.
 */
package nz.co.belretro.droidbanking.features.accounts.balances.logic;

import app.balances.model.AccountBalancesAccountItemState;

import app.threading.ActionListener;

import nz.co.belretro.droidbanking.features.accounts.balances.logic.models.AccountBalancesDragVisualState;

public final class DragStateResetAction implements ActionListener {
    public final AccountBalancesPresenter presenter;
    public final AccountBalancesAccountItemState item;
    public final int position;

    public DragStateResetAction(AccountBalancesPresenter presenter, AccountBalancesAccountItemState item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onAction() {
        // The state is changed before refreshItem so that the redraw reads Normal. The item is
        // held directly, so position only picks which row to refresh.
        this.item.dragVisualState = AccountBalancesDragVisualState.Normal;
        presenter.view.refreshItem(this.position);
    }
}
