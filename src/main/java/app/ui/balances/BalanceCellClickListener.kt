/*
 * Turns a cell click into a scroll-to-position action for the balances list and routes it through
 * an ActionThrottle instead of running it directly.
 */
package app.ui.balances

import app.ui.util.ActionThrottle
import app.databinding7.AccountBalancesBinding
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesListFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

class BalanceCellClickListener(
    val clickThrottleManager: ActionThrottle,
    val fragment: AccountBalancesListFragment,
    val binding: AccountBalancesBinding
) : CellViewHolder.OnCellClickListener {
    /**
     * The clicked position, fragment and binding are bundled into the action; whether and when it
     * runs is up to the throttle.
     */
    override fun onCellClick(position: Int) {
        clickThrottleManager.invoke(
            AccountBalancesListFragment.ScrollToPositionAction(
                fragment,
                binding,
                position
            )
        )
    }
}
