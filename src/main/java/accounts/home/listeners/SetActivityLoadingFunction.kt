/*
 * Passes a loading flag from the accounts host fragment to its Activity, cast to ToolbarHost.
 */
package accounts.home.listeners

import fenleto.ui.ToolbarHost
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment

/**
 * Sets loading state on the activity
 */
internal class SetActivityLoadingFunction(private val fragment: AccountsHostFragment) :
    (Boolean) -> Unit {
    /**
     * The cast throws if the fragment is detached.
     */
    override fun invoke(isLoading: Boolean) {
        (fragment.activity as ToolbarHost).setLoading(isLoading)
    }
}
