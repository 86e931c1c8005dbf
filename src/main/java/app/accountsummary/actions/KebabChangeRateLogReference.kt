/*
 * Adapter that turns an account into a call to accountEventListener.onAccountClosed, usable
 * wherever an (Account) -> Unit is expected.
 */
package app.accountsummary.actions

import accountevents.AccountEventListener
import nz.co.belretro.droidbanking.domain.accounts.Account

class KebabChangeRateLogReference(
    private val accountEventListener: AccountEventListener
) : (Account) -> Unit {
    override fun invoke(account: Account) {
        accountEventListener.onAccountClosed(account)
    }
}
