/*
 * Forwards the loading flag to the hosting activity's toolbar loading state.
 */
package app.ui.balances

import fenleto.ui.ToolbarHost
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesListFragment

class ToggleActivityLoadingCallback(
    private val fragment: AccountBalancesListFragment,
) : (Boolean) -> Unit {
    /**
     * The cast throws if the fragment is detached or its activity is not a ToolbarHost.
     */
    override fun invoke(isLoading: Boolean) {
        (fragment.activity as ToolbarHost).setLoading(isLoading)
    }
}
