/*
 * Adapts the host fragment into a callback that sets its sheet behaviour's state.
 */
package accounts.home.listeners

import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment

internal class SetSheetStateFunction(private val fragment: AccountsHostFragment) : (Int) -> Unit {
    override fun invoke(state: Int) {
        fragment.behavior.setState(state)
    }
}
