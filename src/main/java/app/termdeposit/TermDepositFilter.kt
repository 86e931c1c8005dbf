/*
 * Accepts an account only when it is both active and allows deposits.
 */
package app.termdeposit

import nz.co.belretro.droidbanking.domain.accounts.Account

object TermDepositFilter : (Account) -> Boolean {

    override operator fun invoke(account: Account): Boolean {
        return account.isActive() && account.isDepositAllowed()
    }
}
