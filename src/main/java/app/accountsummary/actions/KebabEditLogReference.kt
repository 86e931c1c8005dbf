/*
 * Adapter that turns an account into a call to accountEventListener.onAccountSelected, usable
 * wherever an (Account) -> Unit is expected.
 */
package app.accountsummary.actions

import accountevents.AccountEventListener
import nz.co.belretro.droidbanking.domain.accounts.Account

class KebabEditLogReference(
    private val accountEventListener: AccountEventListener
) : (Account) -> Unit {
    override fun invoke(account: Account) {
        accountEventListener.onAccountSelected(account)
    }
}
