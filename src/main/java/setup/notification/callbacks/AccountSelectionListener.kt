package setup.notification.callbacks

import nz.co.belretro.droidbanking.domain.accounts.Account

/**
 * Host of the account selector sheet: told the accounts the user picked when the sheet closes.
 */
interface AccountSelectionListener {
    fun onAccountsChanged(accountsList: List<Account>)
}
