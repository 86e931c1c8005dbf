/*
 * Accepts only accounts that are both active and open, for use as a filter predicate.
 */
package app.termdeposit

import nz.co.belretro.droidbanking.domain.accounts.Account

object ActiveAccountFilter : Function1<Account, Boolean> {
    override fun invoke(account: Account): Boolean {
        return account.isActive && account.isOpen
    }
}
