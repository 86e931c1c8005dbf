/*
 * Account row model with drag state added. Visual state starts as Normal, and both drag flags
 * default to false. The constructor resets the inherited badge mode to None and the index to 0.
 */
package app.balances.model;

import nz.co.belretro.droidbanking.features.accounts.balances.logic.models.AccountBalancesDragVisualState;
import nz.co.belretro.droidbanking.features.accounts.balances.model.AccountBalancesAccountItem;

public final class AccountBalancesAccountItemState extends AccountBalancesAccountItem {
   public AccountBalancesDragVisualState dragVisualState = AccountBalancesDragVisualState.Normal;
   public boolean isDragEnabled;
   public boolean isDragLocked;

   public AccountBalancesAccountItemState() {
      this.badgeMode = AccountBalancesAccountItem.BadgeMode.None;
      this.index = 0;
   }
}
