/*
 * Row model for an item being dragged. The three positions default to 0, the offset starts at 0
 * and the visual state starts as Normal.
 */
package app.balances.model;

import nz.co.belretro.droidbanking.features.accounts.balances.logic.models.AccountBalancesDragVisualState;
import nz.co.belretro.droidbanking.features.accounts.balances.model.AccountBalancesBaseItem;

public final class AccountBalancesDragItem extends AccountBalancesBaseItem {
   public int dragOffset = 0;
   public int fromPosition;
   public int position;
   public int toPosition;
   public AccountBalancesDragVisualState visualState;

   public AccountBalancesDragItem() {
      this.visualState = AccountBalancesDragVisualState.Normal;
   }
}
