package accounts.home.listeners

import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment

/**
 * Shows the given message on the fragment.
 */
internal class ShowMessageFunction(private val fragment: AccountsHostFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Text passes unchanged. How it is shown is up to showMessage.
        fragment.showMessage(p1)
    }
}
