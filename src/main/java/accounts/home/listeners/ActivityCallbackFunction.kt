/*
 * Forwards navigation requests from the accounts host fragment to its Activity, which this code
 * requires to implement ToolbarHost.
 */
package accounts.home.listeners

import app.fenleto.FragmentNavRequest
import fenleto.ui.ToolbarHost
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment

/**
 * Passes a navigation request on to the host Activity.
 */
internal class ActivityCallbackFunction(private val fragment: AccountsHostFragment) :
    (FragmentNavRequest) -> Unit {
    /**
     * Action, arguments and animation flag pass through unchanged; the cast throws if the fragment
     * has no Activity.
     */
    override fun invoke(o: FragmentNavRequest) {
        (fragment.activity as ToolbarHost).navigateTo(o.navAction, o.args, o.animate)
    }
}
